/*
 * Turns a BatchDeleteGeofenceRequest into an HTTP POST request aimed at the named geofence
 * collection, with the geofence IDs as a JSON body. serialize sets the method and the
 * geofencing/v0/collections/{collectionName}/delete-geofences path, then calls
 * serializeBatchDeleteGeofenceOperationBody and marks the bytes as JSON.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteGeofenceRequest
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

internal class BatchDeleteGeofenceOperationSerializer : HttpSerializer.NonStreaming<BatchDeleteGeofenceRequest> {
    override fun serialize(context: ExecutionContext, input: BatchDeleteGeofenceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.path.encode("geofencing"))
                add(PercentEncoding.path.encode("v0"))
                add(PercentEncoding.path.encode("collections"))
                // collectionName is the only caller-supplied segment and is encoded with label
                // rules; the other four segments are fixed literals.
                add(PercentEncoding.smithyLabel.encode(input.collectionName))
                add(PercentEncoding.path.encode("delete-geofences"))
            }
            
        }
        val payload = serializeBatchDeleteGeofenceOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The header is set only for a body that is not Empty, and it never overwrites a
        // Content-Type that is already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Writes a JSON object with a single "GeofenceIds" array in input order, e.g. {"GeofenceIds":["a"]}.
 * collectionName travels in the path only.
 */
internal fun serializeBatchDeleteGeofenceOperationBody(context: ExecutionContext, input: BatchDeleteGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are created fresh on every call. The List kind makes listField write an array,
    // so an empty geofenceIds list gives {"GeofenceIds":[]}.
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
    // The returned bytes are what serialize wraps with HttpBody.fromBytes.
    return serializer.toByteArray()
}
