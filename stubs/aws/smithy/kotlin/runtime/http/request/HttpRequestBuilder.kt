/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * request that an operation serializer builds: method, URL (path and query), headers and body,
 * all readable by the caller (url.toString() gives the encoded path and query).
 */
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.net.UrlBuilder

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url: UrlBuilder = UrlBuilder()
    val headers: HeadersBuilder = HeadersBuilder()
    var body: HttpBody = HttpBody.Empty
}

/** Runs block on the request's URL builder. */
fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.block()
}

/** Request headers; names are matched without regard to case. */
class HeadersBuilder internal constructor() {
    private val values = LinkedHashMap<String, String>()

    /** Sets the header only when it has no value yet; a value set earlier is kept. */
    fun setMissing(name: String, value: String) {
        if (get(name) == null) values[name] = value
    }

    operator fun get(name: String): String? =
        values.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
}
