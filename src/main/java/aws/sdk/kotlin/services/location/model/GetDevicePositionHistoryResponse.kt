/*
 * Immutable response model that holds a list of device positions plus an optional continuation
 * token, created through its Builder via the companion invoke or copy. build requires
 * devicePositions to be non-null. correctErrors supplies an empty list, so a Builder that is
 * missing the list can still be built.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetDevicePositionHistoryResponse private constructor(builder: Builder) {
    /**
     * The list of returned device positions.
     */
    public val devicePositions: List<DevicePosition> = requireNotNull(builder.devicePositions) { "A non-null value must be provided for devicePositions" }
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetDevicePositionHistoryResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetDevicePositionHistoryResponse(")
        append("devicePositions=$devicePositions,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        // Combines the list's hash with the token's hash, and a null token adds 0.
        var result = devicePositions.hashCode()
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetDevicePositionHistoryResponse

        // Uses List equality, so two responses match when their positions are equal element by
        // element and in the same order.
        if (devicePositions != other.devicePositions) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * Rebuilds from this instance's fields plus the overrides in the block, and the result is a
     * new object.
     */
    public fun copy(block: Builder.() -> Unit = {}): GetDevicePositionHistoryResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The list of returned device positions.
         */
        public var devicePositions: List<DevicePosition>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetDevicePositionHistoryResponse) : this() {
            this.devicePositions = x.devicePositions
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): GetDevicePositionHistoryResponse = GetDevicePositionHistoryResponse(this)

        internal fun correctErrors(): Builder {
            // An absent list becomes emptyList(), so a later build yields an empty list instead of
            // throwing.
            if (devicePositions == null) devicePositions = emptyList()
            return this
        }
    }
}
