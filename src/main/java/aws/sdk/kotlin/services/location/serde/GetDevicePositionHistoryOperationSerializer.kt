package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetDevicePositionHistoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetDevicePositionHistoryOperationSerializer : HttpSerializer.NonStreaming<GetDevicePositionHistoryRequest> {
    override fun serialize(context: ExecutionContext, input: GetDevicePositionHistoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
            builder.method = HttpMethod.POST
            // The path for tracker "t1" and device "d1" is
            // /tracking/v0/trackers/t1/devices/d1/list-positions. Fixed segments use path
            // encoding, and the caller-supplied names use label encoding.
            builder.url.path.encodedSegments {
                add(PercentEncoding.path.encode("tracking"))
                add(PercentEncoding.path.encode("v0"))
                add(PercentEncoding.path.encode("trackers"))
                add(PercentEncoding.smithyLabel.encode(input.trackerName))
                add(PercentEncoding.path.encode("devices"))
                add(PercentEncoding.smithyLabel.encode(input.deviceId))
                add(PercentEncoding.path.encode("list-positions"))
                
            }
            
        
        val payload = serializeGetDevicePositionHistoryOperationBody(context, input)
            builder.body = HttpBody.fromBytes(payload)
            // The header is only added when the body is non-empty, and setMissing keeps any
            // Content-Type already set.
            if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        
        return builder
    }
}
