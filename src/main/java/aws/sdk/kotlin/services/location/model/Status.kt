/*
 * Models a status as a closed set of known string values plus a fallback case that keeps any
 * unrecognized string. fromValue maps text to a case by exact, case-sensitive match, and values
 * lists only the known cases.
 */
package aws.sdk.kotlin.services.location.model

sealed class Status {
    abstract val value: String

    object Active : Status() {
        override val value = "Active"
        override fun toString(): String = "Active"
    }

    object Expired : Status() {
        override val value = "Expired"
        override fun toString(): String = "Expired"
    }
    /**
     * The SDK has received a value that it does not recognize.
     */
    data class SdkUnknown(override val value: String) : Status() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * A string such as "active" does not match, so it becomes SdkUnknown("active") rather than
         * Active.
         */
        fun fromValue(value: String): Status = when(value) {
            "Active" -> Active
            "Expired" -> Expired
            else -> SdkUnknown(value)
        }

        fun values(): List<Status> = values

        /**
         * The list is built once, on first use, and never includes SdkUnknown.
         */
        private val values: List<Status> by lazy {
            listOf(

                Active,

                Expired
            )
        }
    }
}
