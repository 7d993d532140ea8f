/*
 * Carries a collection name and the geofence ids to delete from it. The companion invoke fills a
 * new Builder from the caller's block and builds the request.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class BatchDeleteGeofenceRequest private constructor(builder: Builder) {
    /**
     * collectionName and geofenceIds are both required. build throws IllegalArgumentException when
     * either is null, but it accepts an empty id list.
     */
    val collectionName: String = requireNotNull(builder.collectionName) { "A non-null value must be provided for collectionName" }
    val geofenceIds: List<String> = requireNotNull(builder.geofenceIds) { "A non-null value must be provided for geofenceIds" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): BatchDeleteGeofenceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var collectionName: String? = null
        var geofenceIds: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchDeleteGeofenceRequest = BatchDeleteGeofenceRequest(this)
    }
}
