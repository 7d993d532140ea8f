/*
 * Builds the HTTP GET request that reads one device's latest position. The request has no body or
 * query; it is only a path of fixed segments with the tracker name and device ID placed in it. The
 * fixed segments use path encoding, and the two input values use label encoding.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetDevicePositionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetDevicePositionOperationSerializer : HttpSerializer.NonStreaming<GetDevicePositionRequest> {
    override fun serialize(context: ExecutionContext, input: GetDevicePositionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("tracking"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("trackers"))
            // Segments are joined in the order they are added. For tracker t1 and device d1 the
            // path is /tracking/v0/trackers/t1/devices/d1/positions/latest.
            add(PercentEncoding.smithyLabel.encode(input.trackerName))
            add(PercentEncoding.path.encode("devices"))
            add(PercentEncoding.smithyLabel.encode(input.deviceId))
            add(PercentEncoding.path.encode("positions"))
            add(PercentEncoding.path.encode("latest"))
        }
        return builder
    }
}
