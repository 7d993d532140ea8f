/*
 * Holds optional height, length, width and unit, all copied from a Builder filled through invoke.
 * An empty block builds an object with every field null.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class TruckDimensions private constructor(builder: Builder) {
    /**
     * Numbers are stored as given, and zero or negative values are not rejected.
     */
    val height: Double? = builder.height
    val length: Double? = builder.length
    val unit: DimensionUnit? = builder.unit
    val width: Double? = builder.width

    companion object {
        operator fun invoke(block: Builder.() -> Unit): TruckDimensions = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var height: Double? = null
        var length: Double? = null
        var unit: DimensionUnit? = null
        var width: Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TruckDimensions = TruckDimensions(this)
    }
}
