package aws.sdk.kotlin.services.location.model

// No values of this enum are defined, so every value is kept as SdkUnknown.
sealed class JobStatus {
    abstract val value: String

    data class SdkUnknown(override val value: String) : JobStatus() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        fun fromValue(value: String): JobStatus = SdkUnknown(value)
    }
}
