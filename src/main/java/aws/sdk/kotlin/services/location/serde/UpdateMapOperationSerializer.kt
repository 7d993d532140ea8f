/*
 * Builds the HTTP request for updating a map: a PATCH to the path maps/v0/maps followed by the map
 * name, with a JSON body. serialize sets the method and path, then calls
 * serializeUpdateMapOperationBody, which writes only the non-null ConfigurationUpdate and
 * Description members into one JSON object and returns its bytes. Those bytes become the request
 * body, and a JSON Content-Type is added when the body is not empty.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateMapRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateMapOperationSerializer : HttpSerializer.NonStreaming<UpdateMapRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateMapRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.path.encode("maps"))
                add(PercentEncoding.path.encode("v0"))
                add(PercentEncoding.path.encode("maps"))
                // The fixed segments above are encoded with the plain path rules, but the map name
                // is caller data, so it is encoded with the label rules and added as a segment of
                // its own.
                add(PercentEncoding.smithyLabel.encode(input.mapName))
            }
        }

        val payload = serializeUpdateMapOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set on the builder in place.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        
        return builder
    }
}

private fun serializeUpdateMapOperationBody(context: ExecutionContext, input: UpdateMapRequest): ByteArray {
    val serializer = JsonSerializer()

    // These descriptors are rebuilt on every call, and their JSON names are the exact keys written
    // into the body.
    val CONFIGURATIONUPDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ConfigurationUpdate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONUPDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null member writes no key at all, while a set ConfigurationUpdate is written as a
        // nested object by serializeMapConfigurationUpdateDocument.
        input.configurationUpdate?.let { field(CONFIGURATIONUPDATE_DESCRIPTOR, it, ::serializeMapConfigurationUpdateDocument) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
