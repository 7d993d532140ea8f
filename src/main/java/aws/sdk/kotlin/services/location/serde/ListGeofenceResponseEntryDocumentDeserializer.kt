/*
 * Builds a ListGeofenceResponseEntry from one JSON object through its builder. Five descriptors
 * are registered, and the struct loop dispatches each field by index. CreateTime and UpdateTime
 * become ISO 8601 instants, GeofenceId becomes a string, GeofenceProperties becomes a string map,
 * and Geometry is handed to the geofence-geometry reader on the same deserializer. When no field
 * remains, correctErrors runs and the entry is built.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListGeofenceResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one geofence of a ListGeofences page. Timestamps are ISO 8601.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeListGeofenceResponseEntryDocument(deserializer: Deserializer): ListGeofenceResponseEntry {
    val builder = ListGeofenceResponseEntry.Builder()
    // The two timestamp descriptors have the same kind. They are told apart only by their JSON
    // names, and each gets its own index.
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val GEOFENCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GeofenceId"))
    val GEOFENCEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("GeofenceProperties"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(GEOFENCEID_DESCRIPTOR)
        field(GEOFENCEPROPERTIES_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                GEOFENCEID_DESCRIPTOR.index -> builder.geofenceId = deserializeString()
                // For example, {"zone": "a", "note": null} yields the single entry zone=a. A
                // repeated key keeps its later value.
                GEOFENCEPROPERTIES_DESCRIPTOR.index -> builder.geofenceProperties = deserializer.deserializeMap(GEOFENCEPROPERTIES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value drops the whole entry, key included.
                        val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        map0[k0] = v0
                    }
                    map0
                }
                // The nested reader consumes the full Geometry object, so the loop resumes at the
                // next field of this entry.
                GEOMETRY_DESCRIPTOR.index -> builder.geometry = deserializeGeofenceGeometryDocument(deserializer)
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                // A null index means the object has no more fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs after every field has been read, so a field repeated in the JSON reaches it with
    // its last value.
    builder.correctErrors()
    return builder.build()
}
