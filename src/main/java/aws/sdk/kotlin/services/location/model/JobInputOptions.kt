package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobInputOptions private constructor(builder: Builder) {
    val format: JobInputFormat = requireNotNull(builder.format) { "A non-null value must be provided for format" }
    val location: String = requireNotNull(builder.location) { "A non-null value must be provided for location" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): JobInputOptions = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var format: JobInputFormat? = null
        var location: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): JobInputOptions = JobInputOptions(this)

        internal fun correctErrors(): Builder {
            if (format == null) format = JobInputFormat.SdkUnknown("no value provided")
            if (location == null) location = ""
            return this
        }
    }
}
