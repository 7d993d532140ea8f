/*
 * Holds a tracker update in which only trackerName is required. Callers set fields in the block
 * passed to invoke, and build creates the object from that Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class UpdateTrackerRequest private constructor(builder: Builder) {
    val description: String? = builder.description
    val eventBridgeEnabled: Boolean? = builder.eventBridgeEnabled
    val kmsKeyEnableGeospatialQueries: Boolean? = builder.kmsKeyEnableGeospatialQueries
    /**
     * PositionFiltering.fromValue wraps any string as SdkUnknown, so this field holds whatever
     * string it was given.
     */
    val positionFiltering: PositionFiltering? = builder.positionFiltering
    /**
     * Throws IllegalArgumentException when trackerName is null. It is the last field initialised,
     * so the optional fields are read first.
     */
    val trackerName: String = requireNotNull(builder.trackerName) { "A non-null value must be provided for trackerName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateTrackerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var description: String? = null
        var eventBridgeEnabled: Boolean? = null
        var kmsKeyEnableGeospatialQueries: Boolean? = null
        var positionFiltering: PositionFiltering? = null
        var trackerName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateTrackerRequest = UpdateTrackerRequest(this)
    }
}
