/*
 * Holds an optional total and unit, set in the block passed to invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class TruckWeight private constructor(builder: Builder) {
    /**
     * Stored as given; nothing ties total to unit or checks its sign.
     */
    val total: Double? = builder.total
    val unit: WeightUnit? = builder.unit

    companion object {
        operator fun invoke(block: Builder.() -> Unit): TruckWeight = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var total: Double? = null
        var unit: WeightUnit? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TruckWeight = TruckWeight(this)
    }
}
