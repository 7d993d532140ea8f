/*
 * Holds optional truck routing settings: two avoidance flags plus TruckDimensions and TruckWeight
 * objects. All are nullable and read once from the Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class CalculateRouteTruckModeOptions private constructor(builder: Builder) {
    val avoidFerries: Boolean? = builder.avoidFerries
    val avoidTolls: Boolean? = builder.avoidTolls
    /**
     * dimensions and weight are nested objects held by reference. When unset they are null, not
     * empty instances.
     */
    val dimensions: TruckDimensions? = builder.dimensions
    val weight: TruckWeight? = builder.weight

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CalculateRouteTruckModeOptions = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var avoidFerries: Boolean? = null
        var avoidTolls: Boolean? = null
        var dimensions: TruckDimensions? = null
        var weight: TruckWeight? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CalculateRouteTruckModeOptions = CalculateRouteTruckModeOptions(this)
    }
}
