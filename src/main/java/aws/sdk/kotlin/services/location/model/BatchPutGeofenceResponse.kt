/*
 * Holds the outcome of a batch put as two optional lists, errors and successes. Each list is left
 * null when the Builder did not set it.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class BatchPutGeofenceResponse private constructor(builder: Builder) {
    val errors: List<BatchPutGeofenceError>? = builder.errors
    val successes: List<BatchPutGeofenceSuccess>? = builder.successes

    @SdkDsl
    class Builder {
        var errors: List<BatchPutGeofenceError>? = null
        var successes: List<BatchPutGeofenceSuccess>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchPutGeofenceResponse = BatchPutGeofenceResponse(this)

        /**
         * Returns the builder unchanged, so a null list is not replaced with an empty one.
         */
        internal fun correctErrors(): Builder = this
    }
}
