/*
 * Holds the details of a geofence collection: ARN, name, description, KMS key id, tags, geofence
 * count, and create and update times. Each is nullable and read once from the Builder. With no
 * companion invoke and no equals override, two responses with the same values compare unequal.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class DescribeGeofenceCollectionResponse private constructor(builder: Builder) {
    val collectionArn: String? = builder.collectionArn
    val collectionName: String? = builder.collectionName
    val createTime: Instant? = builder.createTime
    val description: String? = builder.description
    /**
     * geofenceCount is a nullable Int, so an unset count stays null rather than 0.
     */
    val geofenceCount: Int? = builder.geofenceCount
    val kmsKeyId: String? = builder.kmsKeyId
    val tags: Map<String, String>? = builder.tags
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var collectionArn: String? = null
        var collectionName: String? = null
        var createTime: Instant? = null
        var description: String? = null
        var geofenceCount: Int? = null
        var kmsKeyId: String? = null
        var tags: Map<String, String>? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeGeofenceCollectionResponse = DescribeGeofenceCollectionResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
