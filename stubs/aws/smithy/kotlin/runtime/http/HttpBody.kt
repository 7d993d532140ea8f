/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * body of a request or response, either Empty or a fixed array of bytes.
 */
package aws.smithy.kotlin.runtime.http

sealed class HttpBody {
    /** A copy of the body's bytes; none for Empty. */
    abstract fun bytes(): ByteArray

    object Empty : HttpBody() {
        override fun bytes(): ByteArray = ByteArray(0)
    }

    private class Bytes(private val content: ByteArray) : HttpBody() {
        override fun bytes(): ByteArray = content.copyOf()
    }

    companion object {
        /** An empty array gives Empty, so a request without body bytes gets no Content-Type. */
        fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else Bytes(bytes.copyOf())
    }
}
