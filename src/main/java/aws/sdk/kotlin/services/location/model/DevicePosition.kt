/*
 * Holds one device position with optional accuracy, id, coordinates, properties, and received and
 * sample times. Unlike most classes here, it defines value equality. toString, hashCode and equals
 * each walk the six fields in the same order, so instances with equal fields are equal and hash
 * alike.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class DevicePosition private constructor(builder: Builder) {
    val accuracy: PositionalAccuracy? = builder.accuracy
    val deviceId: String? = builder.deviceId
    val position: List<Double>? = builder.position
    val positionProperties: Map<String, String>? = builder.positionProperties
    val receivedTime: Instant? = builder.receivedTime
    val sampleTime: Instant? = builder.sampleTime

    /**
     * Prints every field in a fixed order. With only deviceId set to d1, it yields
     * DevicePosition(accuracy=null,deviceId=d1,position=null,positionProperties=null,receivedTime=null,sampleTime=null).
     */
    override fun toString(): String = buildString {
        append("DevicePosition(")
        append("accuracy=$accuracy,")
        append("deviceId=$deviceId,")
        append("position=$position,")
        append("positionProperties=$positionProperties,")
        append("receivedTime=$receivedTime,")
        append("sampleTime=$sampleTime")
        append(")")
    }

    /**
     * Uses a 31-multiplier hash that counts null as 0. With only deviceId set to a string of hash
     * h, the result goes from 0 to h, and then is multiplied by 31 four more times, giving h times
     * 923521, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = accuracy?.hashCode() ?: 0
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (positionProperties?.hashCode() ?: 0)
        result = 31 * result + (receivedTime?.hashCode() ?: 0)
        result = 31 * result + (sampleTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same class makes the cast below safe. Lists and maps compare by
        // contents, so equal position lists match even when they are different objects.
        if (other == null || this::class != other::class) return false

        other as DevicePosition

        if (accuracy != other.accuracy) return false
        if (deviceId != other.deviceId) return false
        if (position != other.position) return false
        if (positionProperties != other.positionProperties) return false
        if (receivedTime != other.receivedTime) return false
        if (sampleTime != other.sampleTime) return false

        return true
    }

    @SdkDsl
    class Builder {
        var accuracy: PositionalAccuracy? = null
        var deviceId: String? = null
        var position: List<Double>? = null
        var positionProperties: Map<String, String>? = null
        var receivedTime: Instant? = null
        var sampleTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DevicePosition = DevicePosition(this)

        internal fun correctErrors(): Builder = this
    }
}
