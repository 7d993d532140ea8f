package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteDevicePositionHistoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Builds the POST request that deletes position history for devices of one tracker. The path
 * segments must stay in this order.
 */
internal class BatchDeleteDevicePositionHistoryOperationSerializer : HttpSerializer.NonStreaming<BatchDeleteDevicePositionHistoryRequest> {
    override fun serialize(context: ExecutionContext, input: BatchDeleteDevicePositionHistoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.path.encode("tracking"))
                add(PercentEncoding.path.encode("v0"))
                add(PercentEncoding.path.encode("trackers"))
                // The tracker name uses label encoding, so reserved characters such as "/" stay
                // inside this one segment and cannot split the path.
                add(PercentEncoding.smithyLabel.encode(input.trackerName))
                add(PercentEncoding.path.encode("delete-positions"))
            }
            
        }
        val payload = serializeBatchDeleteDevicePositionHistoryOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only when there is a body, and a value already set is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
