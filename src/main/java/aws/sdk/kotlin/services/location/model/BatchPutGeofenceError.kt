/*
 * Pairs an optional geofence id with an optional BatchItemError, as one entry in the errors list
 * of BatchPutGeofenceResponse.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class BatchPutGeofenceError private constructor(builder: Builder) {
    val error: BatchItemError? = builder.error
    val geofenceId: String? = builder.geofenceId

    @SdkDsl
    class Builder {
        var error: BatchItemError? = null
        var geofenceId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchPutGeofenceError = BatchPutGeofenceError(this)

        /**
         * correctErrors does no work and returns this builder, so unset fields stay null after
         * build.
         */
        internal fun correctErrors(): Builder = this
    }
}
