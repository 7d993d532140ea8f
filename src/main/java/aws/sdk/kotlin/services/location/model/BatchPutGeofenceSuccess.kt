/*
 * Holds a geofence id with optional create and update Instant values, as one entry of
 * BatchPutGeofenceResponse.successes. Every field is nullable.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class BatchPutGeofenceSuccess private constructor(builder: Builder) {
    val createTime: Instant? = builder.createTime
    val geofenceId: String? = builder.geofenceId
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var createTime: Instant? = null
        var geofenceId: String? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchPutGeofenceSuccess = BatchPutGeofenceSuccess(this)

        /**
         * correctErrors leaves every field as set, so unset times remain null.
         */
        internal fun correctErrors(): Builder = this
    }
}
