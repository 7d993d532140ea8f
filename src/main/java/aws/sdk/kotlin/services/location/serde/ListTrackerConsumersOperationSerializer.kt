package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListTrackerConsumersRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Serializer for ListTrackerConsumers operation
 */
internal class ListTrackerConsumersOperationSerializer : HttpSerializer.NonStreaming<ListTrackerConsumersRequest> {
    /**
     * Builds POST /tracking/v0/trackers/{trackerName}/list-consumers, so trackerName "t1" gives
     * /tracking/v0/trackers/t1/list-consumers.
     */
    override fun serialize(context: ExecutionContext, input: ListTrackerConsumersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("tracking"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("trackers"))
            // Only trackerName uses label encoding. The fixed segments use plain path encoding.
            add(PercentEncoding.smithyLabel.encode(input.trackerName))
            add(PercentEncoding.path.encode("list-consumers"))
        }
        // The request body comes from the body serializer. trackerName travels only in the path.
        val payload = serializeListTrackerConsumersOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        
            // Content-Type is set only when the body is non-empty, and only if it is not already
            // present, so a header set earlier is kept.
            if (builder.body !is HttpBody.Empty) {
                builder.headers.setMissing("Content-Type", "application/json")
            }
        return builder
    }
}
