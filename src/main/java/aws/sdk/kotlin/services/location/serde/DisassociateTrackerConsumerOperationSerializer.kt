/*
 * Builds a DELETE request whose path is
 * tracking/v0/trackers/{trackerName}/consumers/{consumerArn}, with no body or query parameters.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DisassociateTrackerConsumerRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class DisassociateTrackerConsumerOperationSerializer : HttpSerializer.NonStreaming<DisassociateTrackerConsumerRequest> {
    override fun serialize(context: ExecutionContext, input: DisassociateTrackerConsumerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url.path.encodedSegments {
            // Fixed segments use plain path encoding; they need no escaping, but are still encoded
            // the same way.
            add(PercentEncoding.Path.encode("tracking"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("trackers"))
            // Values supplied by the caller go through label encoding, so each one stays within
            // its own single path segment.
            add(PercentEncoding.SmithyLabel.encode(input.trackerName))
            add(PercentEncoding.Path.encode("consumers"))
            add(PercentEncoding.SmithyLabel.encode(input.consumerArn))
        }
        return builder
    }
}
