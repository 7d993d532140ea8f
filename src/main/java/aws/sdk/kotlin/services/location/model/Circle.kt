/*
 * Describes a circle by an optional center list and an optional radius. Both are nullable, and
 * nothing here checks the size of center.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class Circle private constructor(builder: Builder) {
    val center: List<Double>? = builder.center
    val radius: Double? = builder.radius

    companion object {
        operator fun invoke(block: Builder.() -> Unit): Circle = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var center: List<Double>? = null
        var radius: Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Circle = Circle(this)

        /**
         * correctErrors returns the builder unchanged, so unset values stay null.
         */
        internal fun correctErrors(): Builder = this
    }
}
