/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"):
 * percent-encoding of URL parts. Each value is encoded as one segment: its UTF-8 bytes are kept
 * when they are allowed characters and written as %XX otherwise, so "/" becomes %2F and a space
 * %20. `path` keeps the characters a path segment allows (RFC 3986 pchar); `smithyLabel` keeps
 * only the unreserved ones. `Path` and `SmithyLabel` are the same objects.
 */
package aws.smithy.kotlin.runtime.text.encoding

class PercentEncoding private constructor(private val allowed: Set<Char>) {
    fun encode(value: String): String {
        val out = StringBuilder(value.length)
        for (byte in value.encodeToByteArray()) {
            val b = byte.toInt() and 0xff
            if (b < 0x80 && b.toChar() in allowed) {
                out.append(b.toChar())
            } else {
                out.append('%').append(HEX[b shr 4]).append(HEX[b and 0x0f])
            }
        }
        return out.toString()
    }

    companion object {
        private const val HEX = "0123456789ABCDEF"
        private val UNRESERVED: Set<Char> = (('A'..'Z') + ('a'..'z') + ('0'..'9') + "-._~".toList()).toSet()

        @JvmField
        val path: PercentEncoding = PercentEncoding(UNRESERVED + "!$&'()*+,;=:@".toSet())

        @JvmField
        val Path: PercentEncoding = path

        @JvmField
        val smithyLabel: PercentEncoding = PercentEncoding(UNRESERVED)

        @JvmField
        val SmithyLabel: PercentEncoding = smithyLabel
    }
}
