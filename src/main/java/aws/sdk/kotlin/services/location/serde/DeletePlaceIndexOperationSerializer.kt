/*
 * Builds the DELETE request for removing a place index by name, with only the method and path set.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeletePlaceIndexRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeletePlaceIndexOperationSerializer : HttpSerializer.NonStreaming<DeletePlaceIndexRequest> {
    override fun serialize(context: ExecutionContext, input: DeletePlaceIndexRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        builder.url {
            // For example, indexName "idx" yields /places/v0/indexes/idx.
            this.path.encodedSegments {
            add(PercentEncoding.path.encode("places"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("indexes"))
            // The index name is label-encoded so that it occupies exactly one segment after the
            // three fixed ones.
            add(PercentEncoding.smithyLabel.encode(input.indexName))
        }

        }
        return builder
    }
}
