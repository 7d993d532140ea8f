/*
 * Represents a structure with no fields. Its Builder holds nothing, and build only calls the
 * private constructor. Equality is by class alone, so any two instances are equal and share one
 * hash code.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

// This structure has no members.
class DataSourceConfiguration private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): DataSourceConfiguration = Builder().apply(block).build()
    }

    /**
     * With no fields to print, this always yields DataSourceConfiguration().
     */
    override fun toString(): String = buildString {
        append("DataSourceConfiguration(")
        append(")")
    }

    /**
     * The hash comes from the class object, which keeps it consistent with equals, since equals
     * accepts any instance of the same class.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DataSourceConfiguration = DataSourceConfiguration(this)
    }
}
