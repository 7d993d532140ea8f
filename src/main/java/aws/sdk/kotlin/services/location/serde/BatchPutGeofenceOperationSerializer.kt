/*
 * Builds the HTTP request for a batch geofence put. The serializer class sets a POST method and a
 * path of fixed segments around the collection name, then calls the body function to write the
 * entries as JSON bytes. The body function serializes each entry through
 * serializeBatchPutGeofenceRequestEntryDocument.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class BatchPutGeofenceOperationSerializer : HttpSerializer.NonStreaming<BatchPutGeofenceRequest> {
    override fun serialize(context: ExecutionContext, input: BatchPutGeofenceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("geofencing"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("collections"))
            // The collection name is a path label, so it uses label encoding rather than plain
            // path encoding; the path comes out as geofencing/v0/collections/{name}/put-geofences.
            add(PercentEncoding.smithyLabel.encode(input.collectionName))
            add(PercentEncoding.path.encode("put-geofences"))
        }
        val payload = serializeBatchPutGeofenceOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The JSON content type is added only when there is a body, and setMissing keeps any
        // Content-Type already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeBatchPutGeofenceOperationBody(context: ExecutionContext, input: BatchPutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors map the entries list to the JSON key "Entries".
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        listField(ENTRIES_DESCRIPTOR) {
            // Entries are written in list order; an empty list gives an empty array.
            for (el0 in input.entries) {
                serializeSdkSerializable(asSdkSerializable(el0, ::serializeBatchPutGeofenceRequestEntryDocument))
            }
        }
    }

    return serializer.toByteArray()
}
