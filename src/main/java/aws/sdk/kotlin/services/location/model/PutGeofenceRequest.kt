/*
 * Holds the values of one PutGeofenceRequest, where collectionName and geofenceId are required and
 * geofenceProperties and geometry are optional. Callers fill a Builder in the block given to
 * invoke. build hands it to the private constructor, which checks the required fields in
 * declaration order.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class PutGeofenceRequest private constructor(builder: Builder) {
    /**
     * A null collectionName throws IllegalArgumentException before geofenceId is checked, while
     * empty strings pass.
     */
    val collectionName: String = requireNotNull(builder.collectionName) { "A non-null value must be provided for collectionName" }
    val geofenceId: String = requireNotNull(builder.geofenceId) { "A non-null value must be provided for geofenceId" }
    /**
     * The map reference is kept as given, not copied.
     */
    val geofenceProperties: Map<String, String>? = builder.geofenceProperties
    val geometry: GeofenceGeometry? = builder.geometry

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PutGeofenceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var collectionName: String? = null
        var geofenceId: String? = null
        var geofenceProperties: Map<String, String>? = null
        var geometry: GeofenceGeometry? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutGeofenceRequest = PutGeofenceRequest(this)
    }
}
