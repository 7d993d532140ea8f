/*
 * Describes a device state: a required id, position and sample time, with optional accuracy, cell
 * signals, IPv4 address and Wi-Fi access points. It is built through the companion invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class DeviceState private constructor(builder: Builder) {
    val accuracy: PositionalAccuracy? = builder.accuracy
    val cellSignals: CellSignals? = builder.cellSignals
    /**
     * Required fields are checked in declaration order. With deviceId set but position and
     * sampleTime missing, build fails on position first.
     */
    val deviceId: String = requireNotNull(builder.deviceId) { "A non-null value must be provided for deviceId" }
    val ipv4Address: String? = builder.ipv4Address
    val position: List<Double> = requireNotNull(builder.position) { "A non-null value must be provided for position" }
    val sampleTime: Instant = requireNotNull(builder.sampleTime) { "A non-null value must be provided for sampleTime" }
    /**
     * wiFiAccessPoints, cellSignals and ipv4Address are independent, and nothing here requires any
     * of them to be present.
     */
    val wiFiAccessPoints: List<WiFiAccessPoint>? = builder.wiFiAccessPoints

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeviceState = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var accuracy: PositionalAccuracy? = null
        var cellSignals: CellSignals? = null
        var deviceId: String? = null
        var ipv4Address: String? = null
        var position: List<Double>? = null
        var sampleTime: Instant? = null
        var wiFiAccessPoints: List<WiFiAccessPoint>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeviceState = DeviceState(this)
    }
}
