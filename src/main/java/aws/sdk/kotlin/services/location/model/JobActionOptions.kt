package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobActionOptions private constructor(builder: Builder) {
    val validateAddress: ValidateAddressActionOptions? = builder.validateAddress

    companion object {
        operator fun invoke(block: Builder.() -> Unit): JobActionOptions = Builder().apply(block).build()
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
