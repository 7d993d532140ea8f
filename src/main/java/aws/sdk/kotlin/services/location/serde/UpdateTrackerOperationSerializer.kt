package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateTrackerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateTrackerOperationSerializer : HttpSerializer.NonStreaming<UpdateTrackerRequest>  {
    override fun serialize(context: ExecutionContext, input: UpdateTrackerRequest): HttpRequestBuilder  {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // The request path becomes /tracking/v0/trackers/{trackerName}, with the tracker name as
        // the last segment.
        builder.url.path.encodedSegments { encodeUrlSegments(input, this) }
        val serializerPayload = serializeUpdateTrackerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(serializerPayload)
        // Content-Type is added only when a body exists, and setMissing keeps any value already
        // set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }

    private fun encodeUrlSegments(input: UpdateTrackerRequest, encodedSegments: MutableList<String>) {
        encodedSegments.add(PercentEncoding.path.encode("tracking"))
        encodedSegments.add(PercentEncoding.path.encode("v0"))
        encodedSegments.add(PercentEncoding.path.encode("trackers"))
        // The tracker name is encoded as a Smithy label rather than as a fixed path segment, so
        // its characters stay inside this one segment.
        encodedSegments.add(PercentEncoding.smithyLabel.encode(input.trackerName))
    }
}
