package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteGeofenceRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes a JSON object with a single "GeofenceIds" array in input order, e.g. {"GeofenceIds":["a"]}.
 * collectionName travels in the path only.
 */
internal fun serializeBatchDeleteGeofenceOperationBody(context: ExecutionContext, input: BatchDeleteGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    val GEOFENCEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("GeofenceIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOFENCEIDS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        listField(GEOFENCEIDS_DESCRIPTOR) {
            for (element0 in input.geofenceIds) {
                serializeString(element0)
            }
        }
    }
    return serializer.toByteArray()
}
