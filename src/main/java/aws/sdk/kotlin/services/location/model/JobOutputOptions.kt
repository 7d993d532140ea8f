/*
 * Output counterpart of the job options. Format and location are both required, equality and
 * hashing use both fields, and correctErrors patches missing values so that build() does not
 * throw.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobOutputOptions private constructor(builder: Builder) {
    val format: JobOutputFormat = requireNotNull(builder.format) { "A non-null value must be provided for format" }
    /**
     * Fails with IllegalArgumentException on a null location. The empty string that correctErrors
     * supplies passes this check.
     */
    val location: String = requireNotNull(builder.location) { "A non-null value must be provided for location" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): JobOutputOptions = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("JobOutputOptions(")
        append("format=$format,")
        append("location=$location")
        append(")")
    }

    override fun hashCode(): Int {
        var result = format.hashCode()
        // The format hash is multiplied by 31 before the location hash is added, so both fields
        // shape the result and equal objects hash alike.
        result = 31 * result + (location.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as JobOutputOptions

        if (format != other.format) return false
        if (location != other.location) return false

        return true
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
            // Only null fields are replaced, and values already set stay. A Builder with format
            // set and location null ends up with location as an empty string and its own format
            // kept.
            if (format == null) format = JobOutputFormat.SdkUnknown("no value provided")
            if (location == null) location = ""
            return this
        }
    }
}
