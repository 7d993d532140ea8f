/*
 * Builds the TagResource HTTP request: a POST to the path tags/{resourceArn} with a JSON body
 * holding the Tags map. The serializer sets the method and URL from the request. It then calls
 * serializeTagResourceOperationBody for the body bytes and marks them as JSON.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.TagResourceRequest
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

class TagResourceOperationSerializer : HttpSerializer.NonStreaming<TagResourceRequest> {
    override fun serialize(context: ExecutionContext, input: TagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The fixed "tags" segment uses path encoding, while the ARN is encoded with label
            // rules as one added segment.
            path.encodedSegments { add(PercentEncoding.path.encode("tags")); add(PercentEncoding.smithyLabel.encode(input.resourceArn)) }
        }
        val payload = serializeTagResourceOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only when there is a body, and setMissing leaves any Content-Type
        // already set unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeTagResourceOperationBody(context: ExecutionContext, input: TagResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are created on each call. The single field is a map that is written under
    // the JSON name "Tags".
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        mapField(TAGS_DESCRIPTOR) {
            // Each key/value pair becomes one JSON entry, in the order the map iterates. For
            // example, {env=prod} is written as "Tags":{"env":"prod"}.
            for ((key, value) in input.tags) {
                entry(key, value)
            }
        }
    }

    return serializer.toByteArray()
}
