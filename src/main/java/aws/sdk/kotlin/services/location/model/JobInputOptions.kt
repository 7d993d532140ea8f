/*
 * Describes a job's input as a required format and location, with content-based equals and
 * hashCode. correctErrors lets a partly filled Builder still build by filling the gaps with
 * placeholder values.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobInputOptions private constructor(builder: Builder) {
    /**
     * Throws IllegalArgumentException when format is unset, unless correctErrors ran first and
     * supplied a placeholder.
     */
    val format: JobInputFormat = requireNotNull(builder.format) { "A non-null value must be provided for format" }
    val location: String = requireNotNull(builder.location) { "A non-null value must be provided for location" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): JobInputOptions = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("JobInputOptions(")
        append("format=$format,")
        append("location=$location")
        append(")")
    }

    override fun hashCode(): Int {
        var result = format.hashCode()
        // Combines the two field hashes as 31 times the format hash plus the location hash, so
        // equal objects always get equal hashes.
        result = 31 * result + (location.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as JobInputOptions

        if (format != other.format) return false
        if (location != other.location) return false

        return true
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
            // Must run before build() to avoid the requireNotNull failures. After it, on an empty
            // Builder, toString on the built object gives JobInputOptions(format=SdkUnknown(no
            // value provided),location=).
            if (format == null) format = JobInputFormat.SdkUnknown("no value provided")
            if (location == null) location = ""
            return this
        }
    }
}
