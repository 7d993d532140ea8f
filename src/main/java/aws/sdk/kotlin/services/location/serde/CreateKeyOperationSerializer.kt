package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CreateKeyRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * POST with a fixed path, so every CreateKeyRequest field travels in the JSON body.
 */
class CreateKeyOperationSerializer : HttpSerializer.NonStreaming<CreateKeyRequest> {
    override fun serialize(context: ExecutionContext, input: CreateKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/metadata/v0/keys"
        builder.body = HttpBody.fromBytes(serializeCreateKeyOperationBody(context, input))
        // An empty body gets no Content-Type, and setMissing never overwrites one set earlier.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
