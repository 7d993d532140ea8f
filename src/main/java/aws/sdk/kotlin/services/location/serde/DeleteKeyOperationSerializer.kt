/*
 * Builds the DELETE request that removes a key. The key name goes into the last path segment, and
 * forceDelete becomes a query parameter only when it is set.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeleteKeyRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteKeyOperationSerializer : HttpSerializer.NonStreaming<DeleteKeyRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        // For example, keyName "k1" with forceDelete true gives
        // /metadata/v0/keys/k1?forceDelete=true.
        builder.url {
            path.encodedSegments {
            add(PercentEncoding.path.encode("metadata"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("keys"))
            // The key name uses label encoding, so it stays one segment, unlike the fixed literals
            // above it.
            add(PercentEncoding.smithyLabel.encode(input.keyName))
        }

            parameters.decodedParameters(PercentEncoding.smithyLabel) {
            // A null forceDelete leaves no query parameter, and a Boolean value is written as
            // "true" or "false".
            input.forceDelete?.let { add("forceDelete", it.toString()) }
        }

        }
        return builder
    }
}
