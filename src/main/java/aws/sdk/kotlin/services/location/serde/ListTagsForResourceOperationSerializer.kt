/*
 * Builds the HTTP request for listing a resource's tags: a GET with no body whose path is the
 * fixed segment tags followed by the resource ARN, so the ARN is the only input it carries.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListTagsForResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Serializer for ListTagsForResource operation
 */
internal class ListTagsForResourceOperationSerializer : HttpSerializer.NonStreaming<ListTagsForResourceRequest> {
    override fun serialize(context: ExecutionContext, input: ListTagsForResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("tags"))
            // The ARN is encoded as a label rather than with the path encoder used for the fixed
            // segment, so it stays one path segment.
            add(PercentEncoding.smithyLabel.encode(input.resourceArn))
        }
        return builder
    }
}
