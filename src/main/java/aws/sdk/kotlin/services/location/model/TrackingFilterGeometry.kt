/*
 * Holds an optional polygon value built through invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class TrackingFilterGeometry private constructor(builder: Builder) {
    /**
     * Three levels of nested lists of doubles, kept as the reference given. The size of each level
     * and the nesting are not validated.
     */
    val polygon: List<List<List<Double>>>? = builder.polygon

    companion object {
        operator fun invoke(block: Builder.() -> Unit): TrackingFilterGeometry = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var polygon: List<List<List<Double>>>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TrackingFilterGeometry = TrackingFilterGeometry(this)
    }
}
