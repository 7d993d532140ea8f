package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateKeyRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class UpdateKeyOperationSerializer : HttpSerializer.NonStreaming<UpdateKeyRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // Builds the path /metadata/v0/keys/{keyName}. The key name uses label encoding so it
        // stays a single path segment.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("metadata"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("keys"))
            add(PercentEncoding.SmithyLabel.encode(input.keyName))
        }
        val payload = serializeUpdateKeyOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only when a body exists. setMissing keeps any value that was
        // already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
