/*
 * Immutable request model naming one device within one tracker, with both fields required.
 * Instances come from the companion invoke or from copy, and each applies a block to a Builder
 * before calling build. The private constructor throws IllegalArgumentException if either field is
 * still null. Equality, hashing and toString all use both fields.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetDevicePositionRequest private constructor(builder: Builder) {
    /**
     * The device whose position you want to retrieve.
     */
    public val deviceId: String = requireNotNull(builder.deviceId) { "A non-null value must be provided for deviceId" }
    /**
     * The name of the tracker resource to retrieve the device position from.
     */
    public val trackerName: String = requireNotNull(builder.trackerName) { "A non-null value must be provided for trackerName" }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetDevicePositionRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetDevicePositionRequest(")
        append("deviceId=$deviceId,")
        append("trackerName=$trackerName")
        append(")")
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        // For example, the result is 31 * deviceId.hashCode() + trackerName.hashCode(), with Int
        // overflow wrapping.
        result = 31 * result + (trackerName.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so instances of any other class never compare
        // equal.
        if (other == null || this::class != other::class) return false

        other as GetDevicePositionRequest

        if (deviceId != other.deviceId) return false
        if (trackerName != other.trackerName) return false

        return true
    }

    /**
     * Starts from the current deviceId and trackerName, so a block that sets only one field keeps
     * the other.
     */
    public fun copy(block: Builder.() -> Unit = {}): GetDevicePositionRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The device whose position you want to retrieve.
         */
        public var deviceId: String? = null
        /**
         * The name of the tracker resource to retrieve the device position from.
         */
        public var trackerName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetDevicePositionRequest) : this() {
            this.deviceId = x.deviceId
            this.trackerName = x.trackerName
        }

        @PublishedApi
        internal fun build(): GetDevicePositionRequest = GetDevicePositionRequest(this)

        // Substitutes empty strings for missing fields so build will not throw, then returns the
        // same builder.
        internal fun correctErrors(): Builder {
            if (deviceId == null) deviceId = ""
            if (trackerName == null) trackerName = ""
            return this
        }
    }
}
