/*
 * Holds one set of measurement values built from a Builder through invoke. cellId, earfcn and pci
 * are checked in that order and must be non-null, while rsrp and rsrq may stay null. The built
 * object keeps no reference to the Builder, so changing the Builder afterwards has no effect.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class LteNetworkMeasurements private constructor(builder: Builder) {
    /**
     * A null cellId throws IllegalArgumentException here, before earfcn or pci are looked at.
     */
    val cellId: Int = requireNotNull(builder.cellId) { "A non-null value must be provided for cellId" }
    val earfcn: Int = requireNotNull(builder.earfcn) { "A non-null value must be provided for earfcn" }
    val pci: Int = requireNotNull(builder.pci) { "A non-null value must be provided for pci" }
    val rsrp: Int? = builder.rsrp
    val rsrq: Float? = builder.rsrq

    companion object {
        operator fun invoke(block: Builder.() -> Unit): LteNetworkMeasurements = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var cellId: Int? = null
        var earfcn: Int? = null
        var pci: Int? = null
        var rsrp: Int? = null
        var rsrq: Float? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): LteNetworkMeasurements = LteNetworkMeasurements(this)
    }
}
