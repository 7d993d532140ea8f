/*
 * A single device entry within a position listing, holding device id, position, accuracy,
 * free-form properties and sample time. Unlike GetDevicePositionResponse, it has no received time.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class ListDevicePositionsResponseEntry private constructor(builder: Builder) {
    val accuracy: PositionalAccuracy? = builder.accuracy
    val deviceId: String? = builder.deviceId
    /**
     * Position is a plain list of doubles, and this class checks neither its length nor its value
     * range.
     */
    val position: List<Double>? = builder.position
    val positionProperties: Map<String, String>? = builder.positionProperties
    val sampleTime: Instant? = builder.sampleTime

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
        internal fun build(): ListDevicePositionsResponseEntry = ListDevicePositionsResponseEntry(this)

        internal fun correctErrors(): Builder = this
    }
}
