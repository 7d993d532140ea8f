/*
 * Wraps the list of LteCellDetails used by DeviceState and is built through the companion invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class CellSignals private constructor(builder: Builder) {
    /**
     * lteCellDetails is required, so a null list makes build throw IllegalArgumentException. An
     * empty list passes.
     */
    val lteCellDetails: List<LteCellDetails> = requireNotNull(builder.lteCellDetails) { "A non-null value must be provided for lteCellDetails" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CellSignals = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var lteCellDetails: List<LteCellDetails>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CellSignals = CellSignals(this)
    }
}
