/*
 * One geofence in a listing, with creation and update times, id, properties and geometry. All are
 * nullable and read from the Builder once, in the private constructor.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class ListGeofenceResponseEntry private constructor(builder: Builder) {
    val createTime: Instant? = builder.createTime
    val geofenceId: String? = builder.geofenceId
    val geofenceProperties: Map<String, String>? = builder.geofenceProperties
    val geometry: GeofenceGeometry? = builder.geometry
    val updateTime: Instant? = builder.updateTime

    @SdkDsl
    class Builder {
        var createTime: Instant? = null
        var geofenceId: String? = null
        var geofenceProperties: Map<String, String>? = null
        var geometry: GeofenceGeometry? = null
        var updateTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListGeofenceResponseEntry = ListGeofenceResponseEntry(this)

        /**
         * No field is required, so the builder is handed back as is.
         */
        internal fun correctErrors(): Builder = this
    }
}
