/*
 * Carries a collection name and the BatchPutGeofenceRequestEntry list to write into it. The
 * companion invoke applies the caller's block to a new Builder and builds the request.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class BatchPutGeofenceRequest private constructor(builder: Builder) {
    val collectionName: String = requireNotNull(builder.collectionName) { "A non-null value must be provided for collectionName" }
    /**
     * Both properties are required, so build throws IllegalArgumentException if either is null.
     * Each entry has already passed its own geofenceId check, because entries are only built
     * through that check.
     */
    val entries: List<BatchPutGeofenceRequestEntry> = requireNotNull(builder.entries) { "A non-null value must be provided for entries" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): BatchPutGeofenceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var collectionName: String? = null
        var entries: List<BatchPutGeofenceRequestEntry>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchPutGeofenceRequest = BatchPutGeofenceRequest(this)
    }
}
