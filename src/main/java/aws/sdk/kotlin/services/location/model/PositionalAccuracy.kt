/*
 * Holds one required Double, horizontal. Unlike most model classes here, it defines toString,
 * hashCode and equals over that value, so two objects built with the same horizontal compare
 * equal.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class PositionalAccuracy private constructor(builder: Builder) {
    /**
     * Throws IllegalArgumentException when horizontal is null, unless correctErrors ran first.
     */
    val horizontal: Double = requireNotNull(builder.horizontal) { "A non-null value must be provided for horizontal" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PositionalAccuracy = Builder().apply(block).build()
    }

    /**
     * A horizontal of 1.5 prints as PositionalAccuracy(horizontal=1.5).
     */
    override fun toString(): String = buildString {
        append("PositionalAccuracy(")
        append("horizontal=$horizontal")
        append(")")
    }

    override fun hashCode(): Int {
        var result = horizontal.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, and null or any other type returns false.
        if (other == null || this::class != other::class) return false

        other as PositionalAccuracy

        if (horizontal != other.horizontal) return false

        return true
    }

    @SdkDsl
    class Builder {
        var horizontal: Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PositionalAccuracy = PositionalAccuracy(this)

        internal fun correctErrors(): Builder {
            // A null horizontal becomes 0.0, so a build that follows succeeds with horizontal 0.0.
            if (horizontal == null) horizontal = 0.0
            return this
        }
    }
}
