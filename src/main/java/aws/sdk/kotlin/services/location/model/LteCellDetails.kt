/*
 * Holds an immutable set of LteCellDetails values copied from a mutable Builder. Callers set
 * fields inside the block passed to invoke, which makes a fresh Builder, applies the block and
 * calls build. The private constructor then reads each Builder field once, in declaration order.
 * cellId, mcc and mnc must be set; every other field may stay null.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class LteCellDetails private constructor(builder: Builder) {
    /**
     * requireNotNull throws IllegalArgumentException with this message when cellId is null. mcc
     * and mnc follow the same rule, so a block that sets only cellId fails at mcc.
     */
    val cellId: Int = requireNotNull(builder.cellId) { "A non-null value must be provided for cellId" }
    val localId: LteLocalId? = builder.localId
    val mcc: Int = requireNotNull(builder.mcc) { "A non-null value must be provided for mcc" }
    val mnc: Int = requireNotNull(builder.mnc) { "A non-null value must be provided for mnc" }
    /**
     * The list reference is stored as given, not copied, so later changes to a mutable list passed
     * in stay visible here.
     */
    val networkMeasurements: List<LteNetworkMeasurements>? = builder.networkMeasurements
    val nrCapable: Boolean? = builder.nrCapable
    val rsrp: Int? = builder.rsrp
    val rsrq: Float? = builder.rsrq
    val tac: Int? = builder.tac
    val timingAdvance: Int? = builder.timingAdvance

    companion object {
        /**
         * Called as LteCellDetails { cellId = 1; mcc = 2; mnc = 3 }. The object sees the field
         * values as they stand when the block returns.
         */
        operator fun invoke(block: Builder.() -> Unit): LteCellDetails = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        /**
         * Every Builder field starts null, and required ones must be set before build.
         */
        var cellId: Int? = null
        var localId: LteLocalId? = null
        var mcc: Int? = null
        var mnc: Int? = null
        var networkMeasurements: List<LteNetworkMeasurements>? = null
        var nrCapable: Boolean? = null
        var rsrp: Int? = null
        var rsrq: Float? = null
        var tac: Int? = null
        var timingAdvance: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): LteCellDetails = LteCellDetails(this)
    }
}
