/*
 * Value type around one optional ValidateAddressActionOptions. It overrides equals, hashCode and
 * toString, so two instances compare by content rather than by identity.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobActionOptions private constructor(builder: Builder) {
    val validateAddress: ValidateAddressActionOptions? = builder.validateAddress

    companion object {
        operator fun invoke(block: Builder.() -> Unit): JobActionOptions = Builder().apply(block).build()
    }

    /**
     * With no value set, this prints JobActionOptions(validateAddress=null).
     */
    override fun toString(): String = buildString {
        append("JobActionOptions(")
        append("validateAddress=$validateAddress")
        append(")")
    }

    override fun hashCode(): Int {
        // A null validateAddress hashes to 0, which matches equals treating two null values as
        // equal.
        var result = validateAddress?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as JobActionOptions

        if (validateAddress != other.validateAddress) return false

        return true
    }

    @SdkDsl
    class Builder {
        var validateAddress: ValidateAddressActionOptions? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): JobActionOptions = JobActionOptions(this)

        internal fun correctErrors(): Builder = this
    }
}
