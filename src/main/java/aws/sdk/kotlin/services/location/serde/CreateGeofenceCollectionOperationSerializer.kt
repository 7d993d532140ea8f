/*
 * Builds the HTTP request for creating a geofence collection. The serializer class fixes a POST to
 * a constant path and gets its body from the internal function below, which writes the request as
 * one JSON object. CollectionName is always written. Description, KmsKeyId and Tags are written
 * only when non-null.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateGeofenceCollectionOperationSerializer : HttpSerializer.NonStreaming<CreateGeofenceCollectionRequest> {
    override fun serialize(context: ExecutionContext, input: CreateGeofenceCollectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/geofencing/v0/collections"
        builder.body = HttpBody.fromBytes(serializeCreateGeofenceCollectionOperationBody(context, input))
        // Content-Type is added only for a non-empty body, and setMissing keeps any Content-Type a
        // caller has already set instead of overwriting it.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeCreateGeofenceCollectionOperationBody(context: ExecutionContext, input: CreateGeofenceCollectionRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call and exist only so the runtime knows each JSON key
    // name and value kind; the order of the field() calls below decides the JSON key order, not
    // the order in OBJ_DESCRIPTOR.
    val COLLECTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionName"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLLECTIONNAME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(COLLECTIONNAME_DESCRIPTOR, input.collectionName)
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        // A null tags map leaves the Tags key out entirely, while an empty map is still written as
        // an empty JSON object.
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // The entries are written in the map's own iteration order, so the JSON key order
                // follows whatever map implementation the caller supplied.
                for ((key1, value1) in input.tags) {
                    entry(key1, value1)
                }
            }
        }
    }

    return serializer.toByteArray()
}
