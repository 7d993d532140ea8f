/*
 * Holds a geofence shape in any of four optional forms: a Circle, raw geobuf bytes, a polygon or a
 * multipolygon. All are nullable, and nothing here checks how many are set.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class GeofenceGeometry private constructor(builder: Builder) {
    val circle: Circle? = builder.circle
    /**
     * geobuf is a ByteArray held by reference, so changing the array after build changes what this
     * object holds.
     */
    val geobuf: ByteArray? = builder.geobuf
    /**
     * polygon nests positions three lists deep, and multiPolygon nests them four lists deep.
     * Neither depth is checked for emptiness.
     */
    val multiPolygon: List<List<List<List<Double>>>>? = builder.multiPolygon
    val polygon: List<List<List<Double>>>? = builder.polygon

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GeofenceGeometry = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var circle: Circle? = null
        var geobuf: ByteArray? = null
        var multiPolygon: List<List<List<List<Double>>>>? = null
        var polygon: List<List<List<Double>>>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GeofenceGeometry = GeofenceGeometry(this)

        internal fun correctErrors(): Builder = this
    }
}
