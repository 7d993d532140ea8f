/*
 * Groups an inferred position with its accuracy, a deviation distance and a proxy flag. Each is
 * nullable and read once from the Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class InferredState private constructor(builder: Builder) {
    val accuracy: PositionalAccuracy? = builder.accuracy
    val deviationDistance: Double? = builder.deviationDistance
    val position: List<Double>? = builder.position
    /**
     * This is a Boolean?, so it has three states: true, false, and null when no value was set.
     */
    val proxyDetected: Boolean? = builder.proxyDetected

    @SdkDsl
    class Builder {
        var accuracy: PositionalAccuracy? = null
        var deviationDistance: Double? = null
        var position: List<Double>? = null
        var proxyDetected: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): InferredState = InferredState(this)

        internal fun correctErrors(): Builder = this
    }
}
