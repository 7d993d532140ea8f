/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): a point
 * in time with value equality, handed on to java.time.
 */
package aws.smithy.kotlin.runtime.time

class Instant internal constructor(internal val value: java.time.Instant) {
    override fun equals(other: Any?): Boolean = other is Instant && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value.toString()

    companion object {
        fun fromEpochSeconds(seconds: Long, ns: Int = 0): Instant =
            Instant(java.time.Instant.ofEpochSecond(seconds, ns.toLong()))
    }
}
