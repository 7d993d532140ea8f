/*
 * Holds two optional Boolean flags for car routing, avoidFerries and avoidTolls, and is built
 * through the companion invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class CalculateRouteCarModeOptions private constructor(builder: Builder) {
    /**
     * Both flags are nullable, so unset is kept distinct from false. Nothing in this class picks a
     * default.
     */
    val avoidFerries: Boolean? = builder.avoidFerries
    val avoidTolls: Boolean? = builder.avoidTolls

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CalculateRouteCarModeOptions = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var avoidFerries: Boolean? = null
        var avoidTolls: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CalculateRouteCarModeOptions = CalculateRouteCarModeOptions(this)
    }
}
