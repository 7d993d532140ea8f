/*
 * Holds the optional list of BatchDeleteGeofenceError entries. The list stays null when the
 * Builder never set it, which is distinct from an empty list.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class BatchDeleteGeofenceResponse private constructor(builder: Builder) {
    val errors: List<BatchDeleteGeofenceError>? = builder.errors

    @SdkDsl
    class Builder {
        var errors: List<BatchDeleteGeofenceError>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchDeleteGeofenceResponse = BatchDeleteGeofenceResponse(this)

        /**
         * Returns the builder unchanged, so errors keeps whatever value was set, including null.
         */
        internal fun correctErrors(): Builder = this
    }
}
