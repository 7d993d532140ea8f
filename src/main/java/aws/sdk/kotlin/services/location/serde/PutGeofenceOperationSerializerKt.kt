package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.PutGeofenceRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePutGeofenceOperationBody(context: ExecutionContext, input: PutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    val GEOFENCEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("GeofenceProperties"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOFENCEPROPERTIES_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null map omits the key entirely; an empty map is still written as {}.
        if (input.geofenceProperties != null) {
            mapField(GEOFENCEPROPERTIES_DESCRIPTOR) {
                input.geofenceProperties.forEach { (key, value) -> entry(key, value) }
            }
        }
        // Geometry is omitted when null and otherwise written as a nested object by
        // serializeGeofenceGeometryDocument.
        input.geometry?.let { field(GEOMETRY_DESCRIPTOR, it, ::serializeGeofenceGeometryDocument) }
    }
    // Even with both fields null the result is an empty JSON object, not an empty array of bytes.
    return serializer.toByteArray()
}
