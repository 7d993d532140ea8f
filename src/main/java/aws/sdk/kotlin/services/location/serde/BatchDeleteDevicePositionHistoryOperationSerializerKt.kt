package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes a JSON object with a single "DeviceIds" array in input order. For example, ["a","b"]
 * gives {"DeviceIds":["a","b"]}.
 */
internal fun serializeBatchDeleteDevicePositionHistoryOperationBody(context: ExecutionContext, input: BatchDeleteDevicePositionHistoryRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEVICEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DeviceIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEIDS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        listField(DEVICEIDS_DESCRIPTOR) {
            for (element0 in input.deviceIds) {
                serializeString(element0)
            }
        }
    }
    return serializer.toByteArray()
}
