package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class PositionalAccuracy private constructor(builder: Builder) {
    val horizontal: Double = requireNotNull(builder.horizontal) { "A non-null value must be provided for horizontal" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PositionalAccuracy = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var horizontal: Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PositionalAccuracy = PositionalAccuracy(this)

        internal fun correctErrors(): Builder {
            if (horizontal == null) horizontal = 0.0
            return this
        }
    }
}
