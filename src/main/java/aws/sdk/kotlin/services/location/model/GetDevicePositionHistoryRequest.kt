/*
 * Immutable request model for reading a device's position history, created only through its nested
 * mutable Builder. The companion invoke and copy both apply a configuration block to a Builder and
 * then call build, which passes the Builder to the private constructor. That constructor throws
 * IllegalArgumentException from requireNotNull when deviceId or trackerName is still null.
 * Equality and hashing cover all six fields, while toString masks both time bounds.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class GetDevicePositionHistoryRequest private constructor(builder: Builder) {
    /**
     * requireNotNull throws with this message when deviceId was never set, so a Builder without it
     * cannot produce a request.
     */
    public val deviceId: String = requireNotNull(builder.deviceId) { "A non-null value must be provided for deviceId" }
    public val endTimeExclusive: Instant? = builder.endTimeExclusive
    /**
     * An optional limit for the number of device positions returned in a single call.
     */
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val startTimeInclusive: Instant? = builder.startTimeInclusive
    /**
     * The name of the tracker resource.
     */
    public val trackerName: String = requireNotNull(builder.trackerName) { "A non-null value must be provided for trackerName" }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetDevicePositionHistoryRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetDevicePositionHistoryRequest(")
        append("deviceId=$deviceId,")
        // Both time bounds print as a fixed redaction marker instead of their values, while
        // deviceId, maxResults, nextToken and trackerName print as they are.
        append("endTimeExclusive=*** Sensitive Data Redacted ***,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("startTimeInclusive=*** Sensitive Data Redacted ***,")
        append("trackerName=$trackerName")
        append(")")
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field adds 0.
     * maxResults adds its own Int value, so a maxResults of 5 adds 5 at that step, and overflow
     * wraps silently.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + (endTimeExclusive?.hashCode() ?: 0)
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (startTimeInclusive?.hashCode() ?: 0)
        result = 31 * result + (trackerName.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using is, so an instance of any other class
        // never counts as equal.
        if (other == null || this::class != other::class) return false

        other as GetDevicePositionHistoryRequest

        if (deviceId != other.deviceId) return false
        if (endTimeExclusive != other.endTimeExclusive) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (startTimeInclusive != other.startTimeInclusive) return false
        if (trackerName != other.trackerName) return false

        return true
    }

    /**
     * Seeds a Builder with this instance's fields, applies the overrides and builds a new object,
     * leaving this one unchanged. With the default empty block, the result equals this instance.
     */
    public fun copy(block: Builder.() -> Unit = {}): GetDevicePositionHistoryRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var deviceId: String? = null
        public var endTimeExclusive: Instant? = null
        /**
         * An optional limit for the number of device positions returned in a single call.
         */
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var startTimeInclusive: Instant? = null
        /**
         * The name of the tracker resource.
         */
        public var trackerName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetDevicePositionHistoryRequest) : this() {
            this.deviceId = x.deviceId
            this.endTimeExclusive = x.endTimeExclusive
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.startTimeInclusive = x.startTimeInclusive
            this.trackerName = x.trackerName
        }

        @PublishedApi
        internal fun build(): GetDevicePositionHistoryRequest = GetDevicePositionHistoryRequest(this)

        // Fills missing required strings with empty strings so that build cannot fail on them.
        // Optional fields stay null, and the same builder is returned for chaining.
        internal fun correctErrors(): Builder {
            if (deviceId == null) deviceId = ""
            if (trackerName == null) trackerName = ""
            return this
        }
    }
}
