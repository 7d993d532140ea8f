/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): a
 * finished HTTP exchange and the response it holds (status, headers, body). Build one with
 * HttpCall(HttpResponse(HttpStatusCode(200), Headers(mapOf(...)), HttpBody.fromBytes(bytes))).
 */
package aws.smithy.kotlin.runtime.http

class HttpCall(val response: HttpResponse) {
    fun copy(response: HttpResponse = this.response): HttpCall = HttpCall(response)
}

class HttpResponse(
    val status: HttpStatusCode,
    val headers: Headers = Headers(),
    val body: HttpBody = HttpBody.Empty,
)

class HttpStatusCode(val value: Int)

/** True for a 2xx status. */
fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Response headers; names are matched without regard to case, and a missing header gives null. */
class Headers(values: Map<String, String> = emptyMap()) {
    private val values: Map<String, String> = values.mapKeys { it.key.lowercase() }

    operator fun get(name: String): String? = values[name.lowercase()]
}
