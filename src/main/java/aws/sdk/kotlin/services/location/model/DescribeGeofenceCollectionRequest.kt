/*
 * Names the geofence collection to describe. The companion invoke runs the caller's block on a new
 * Builder and builds the request.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DescribeGeofenceCollectionRequest private constructor(builder: Builder) {
    /**
     * collectionName is required, and build throws IllegalArgumentException when it is null.
     */
    val collectionName: String = requireNotNull(builder.collectionName) { "A non-null value must be provided for collectionName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DescribeGeofenceCollectionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var collectionName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeGeofenceCollectionRequest = DescribeGeofenceCollectionRequest(this)
    }
}
