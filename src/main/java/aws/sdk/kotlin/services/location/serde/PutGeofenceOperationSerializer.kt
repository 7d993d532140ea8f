/*
 * Builds the HTTP PUT request for PutGeofence. The collection name and geofence id become path
 * segments, and the optional properties map and geometry become a JSON body. The serializer calls
 * serializePutGeofenceOperationBody for the body bytes and sets a JSON content type only when that
 * body is not empty.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.PutGeofenceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class PutGeofenceOperationSerializer : HttpSerializer.NonStreaming<PutGeofenceRequest> {
    override fun serialize(context: ExecutionContext, input: PutGeofenceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        // The resulting path is geofencing/v0/collections/{collectionName}/geofences/{geofenceId}.
        // The fixed segments use path encoding, while the two input values use Smithy label
        // encoding.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("geofencing"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("collections"))
            add(PercentEncoding.SmithyLabel.encode(input.collectionName))
            add(PercentEncoding.Path.encode("geofences"))
            add(PercentEncoding.SmithyLabel.encode(input.geofenceId))
        }
        val payload = serializePutGeofenceOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing leaves any existing Content-Type header in place.
        if (builder.body !is HttpBody.Empty)
            builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializePutGeofenceOperationBody(context: ExecutionContext, input: PutGeofenceRequest): ByteArray {
    val serializer = JsonSerializer()
    val GEOFENCEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("GeofenceProperties"))
    val GEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Geometry"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GEOFENCEPROPERTIES_DESCRIPTOR)
        field(GEOMETRY_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null map omits the GeofenceProperties key entirely, while an empty map is written as
        // an empty JSON object.
        if (input.geofenceProperties != null) {
            mapField(GEOFENCEPROPERTIES_DESCRIPTOR) {
                input.geofenceProperties.forEach { (key, value) -> entry(key, value) }
            }
        }
        // Geometry is written through serializeGeofenceGeometryDocument and is likewise omitted
        // when null. With both members null, the body is just an empty JSON object.
        input.geometry?.let { field(GEOMETRY_DESCRIPTOR, it, ::serializeGeofenceGeometryDocument) }
    }
    return serializer.toByteArray()
}
