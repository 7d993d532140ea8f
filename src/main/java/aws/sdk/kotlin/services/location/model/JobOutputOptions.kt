package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobOutputOptions private constructor(builder: Builder) {
    val format: JobOutputFormat = requireNotNull(builder.format) { "A non-null value must be provided for format" }
    val location: String = requireNotNull(builder.location) { "A non-null value must be provided for location" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): JobOutputOptions = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var format: JobOutputFormat? = null
        var location: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): JobOutputOptions = JobOutputOptions(this)

        internal fun correctErrors(): Builder {
            if (format == null) format = JobOutputFormat.SdkUnknown("no value provided")
            if (location == null) location = ""
            return this
        }
    }
}
