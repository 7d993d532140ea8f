/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * path and query of a request URL. Path segments are added already encoded and joined with "/"
 * under a leading "/"; query parameters are added decoded and encoded when the URL is read.
 */
package aws.smithy.kotlin.runtime.net

import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UrlBuilder internal constructor() {
    val path: PathBuilder = PathBuilder()
    val parameters: ParametersBuilder = ParametersBuilder()

    /** The encoded path, then "?" and the encoded query when there is a parameter. */
    override fun toString(): String {
        val query = parameters.encodedQuery()
        return if (query.isEmpty()) path.encoded else "${path.encoded}?$query"
    }
}

class PathBuilder internal constructor() {
    private val segments = mutableListOf<String>()

    /** Runs block on the list of encoded segments, in path order. */
    fun encodedSegments(block: MutableList<String>.() -> Unit) {
        segments.block()
    }

    /** The whole encoded path, starting with "/". */
    var encoded: String
        get() = segments.joinToString(separator = "/", prefix = "/")
        set(value) {
            segments.clear()
            segments.addAll(value.removePrefix("/").split("/"))
        }
}

class ParametersBuilder internal constructor() {
    private class Parameter(val name: String, val value: String, val encoding: PercentEncoding)

    private val parameters = mutableListOf<Parameter>()

    /** Runs block to add parameters in decoded form; encoding is applied to names and values. */
    fun decodedParameters(encoding: PercentEncoding, block: DecodedParameters.() -> Unit) {
        DecodedParameters { name, value -> parameters.add(Parameter(name, value, encoding)) }.block()
    }

    internal fun encodedQuery(): String =
        parameters.joinToString("&") { "${it.encoding.encode(it.name)}=${it.encoding.encode(it.value)}" }
}

class DecodedParameters internal constructor(private val sink: (String, String) -> Unit) {
    fun add(name: String, value: String) {
        sink(name, value)
    }
}
