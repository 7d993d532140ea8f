/*
 * Carries one position update for a device: a required id, coordinates and sample time, plus
 * optional accuracy and a string property map. The companion invoke runs the caller's block on a
 * new Builder, and build checks the required fields.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class DevicePositionUpdate private constructor(builder: Builder) {
    val accuracy: PositionalAccuracy? = builder.accuracy
    /**
     * deviceId, position and sampleTime are checked in declaration order. When several are
     * missing, the IllegalArgumentException names deviceId first. An empty position list is not
     * rejected.
     */
    val deviceId: String = requireNotNull(builder.deviceId) { "A non-null value must be provided for deviceId" }
    val position: List<Double> = requireNotNull(builder.position) { "A non-null value must be provided for position" }
    val positionProperties: Map<String, String>? = builder.positionProperties
    val sampleTime: Instant = requireNotNull(builder.sampleTime) { "A non-null value must be provided for sampleTime" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DevicePositionUpdate = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var accuracy: PositionalAccuracy? = null
        var deviceId: String? = null
        var position: List<Double>? = null
        var positionProperties: Map<String, String>? = null
        var sampleTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DevicePositionUpdate = DevicePositionUpdate(this)
    }
}
