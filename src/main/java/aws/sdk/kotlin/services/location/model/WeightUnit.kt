package aws.sdk.kotlin.services.location.model

// No values of this enum are defined, so every value is kept as SdkUnknown.
sealed class WeightUnit {
    abstract val value: String

    data class SdkUnknown(override val value: String) : WeightUnit() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        fun fromValue(value: String): WeightUnit = SdkUnknown(value)
    }
}
