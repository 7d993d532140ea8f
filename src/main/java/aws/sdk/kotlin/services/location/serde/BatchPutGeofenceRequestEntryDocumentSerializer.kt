/*
 * Writes one geofence entry of a batch put request as a JSON object. The id goes out as a plain
 * string. The geometry is handed to serializeGeofenceGeometryDocument, and the properties map is
 * copied entry by entry into a nested object.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequestEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * GeofenceId is always written. Geometry and GeofenceProperties are left out when null; an empty
 * map is still written as {}.
 */
internal fun serializeBatchPutGeofenceRequestEntryDocument(serializer: Serializer, input: BatchPutGeofenceRequestEntry) {
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val GEOFENCEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("GeofenceProperties"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOFENCEID_DESCRIPTOR)
        field(GEOFENCEPROPERTIES_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
    }
    // Members are written in the order id, geometry, properties, which differs from the descriptor
    // order above.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(GEOFENCEID_DESCRIPTOR, input.geofenceId)
        // The geometry is written as a nested object by serializeGeofenceGeometryDocument.
        input.geometry?.let { field(GEOMETRY_DESCRIPTOR, it, ::serializeGeofenceGeometryDocument) }
        input.geofenceProperties?.let { map0 ->
            mapField(GEOFENCEPROPERTIES_DESCRIPTOR) {
                // Each pair becomes one key of the nested object in the map's iteration order, so
                // a map of zone to a is written as {"zone":"a"}.
                for ((key0, value0) in map0) entry(key0, value0)
            }
        }
    }
}
