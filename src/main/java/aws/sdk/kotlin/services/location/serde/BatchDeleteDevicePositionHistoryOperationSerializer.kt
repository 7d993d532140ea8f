/*
 * Turns a BatchDeleteDevicePositionHistoryRequest into an HTTP POST request, with the tracker name
 * in the URL path and the device IDs in a JSON body. serialize sets the method and path, then
 * calls serializeBatchDeleteDevicePositionHistoryOperationBody for the body bytes and marks them
 * as JSON.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class BatchDeleteDevicePositionHistoryOperationSerializer : HttpSerializer.NonStreaming<BatchDeleteDevicePositionHistoryRequest> {
    override fun serialize(context: ExecutionContext, input: BatchDeleteDevicePositionHistoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Each segment is added already encoded. The fixed literals use path encoding, while
            // trackerName uses label encoding, so a name such as "my tracker" is added as one
            // segment between "trackers" and "delete-positions".
            path.encodedSegments {
                add(PercentEncoding.path.encode("tracking"))
                add(PercentEncoding.path.encode("v0"))
                add(PercentEncoding.path.encode("trackers"))
                add(PercentEncoding.smithyLabel.encode(input.trackerName))
                add(PercentEncoding.path.encode("delete-positions"))
            }
            
        }
        val payload = serializeBatchDeleteDevicePositionHistoryOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only when the body is not Empty, and setMissing keeps any
        // Content-Type that is already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeBatchDeleteDevicePositionHistoryOperationBody(context: ExecutionContext, input: BatchDeleteDevicePositionHistoryRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call. The list descriptor maps to the JSON key
    // "DeviceIds", so ids ["d1","d2"] are written as {"DeviceIds":["d1","d2"]}, in input order.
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
