package aws.sdk.kotlin.services.location.model

// No values of this enum are defined, so every value is kept as SdkUnknown.
sealed class JobAction {
    abstract val value: String

    data class SdkUnknown(override val value: String) : JobAction() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        fun fromValue(value: String): JobAction = SdkUnknown(value)
    }
}
