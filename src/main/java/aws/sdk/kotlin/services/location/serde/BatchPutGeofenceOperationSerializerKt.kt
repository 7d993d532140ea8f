package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes {"Entries":[...]}, with each entry serialized by
 * serializeBatchPutGeofenceRequestEntryDocument.
 */
internal fun serializeBatchPutGeofenceOperationBody(context: ExecutionContext, input: BatchPutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        listField(ENTRIES_DESCRIPTOR) {
            // Entries keep their input order, and an empty list is written as "Entries":[].
            for (el0 in input.entries) {
                serializeSdkSerializable(asSdkSerializable(el0, ::serializeBatchPutGeofenceRequestEntryDocument))
            }
        }
    }

    return serializer.toByteArray()
}
