/*
 * Turns a GetDevicePositionHistoryRequest into an HTTP request for a JSON REST call. serialize
 * sets the method and URL path, then hands the input to
 * serializeGetDevicePositionHistoryOperationBody to build the JSON body. The tracker name and
 * device id travel in the path, while the time range, page size and page token travel in the body.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetDevicePositionHistoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import aws.smithy.kotlin.runtime.time.TimestampFormat

public class GetDevicePositionHistoryOperationSerializer : HttpSerializer.NonStreaming<GetDevicePositionHistoryRequest> {
    override fun serialize(context: ExecutionContext, input: GetDevicePositionHistoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
            builder.method = HttpMethod.POST
            builder.url.path.encodedSegments {
                add(PercentEncoding.path.encode("tracking"))
                add(PercentEncoding.path.encode("v0"))
                add(PercentEncoding.path.encode("trackers"))
                // Label values go through smithyLabel encoding, while the literal segments use
                // path encoding. The full path is
                // tracking/v0/trackers/{trackerName}/devices/{deviceId}/list-positions.
                add(PercentEncoding.smithyLabel.encode(input.trackerName))
                add(PercentEncoding.path.encode("devices"))
                add(PercentEncoding.smithyLabel.encode(input.deviceId))
                add(PercentEncoding.path.encode("list-positions"))
                
            }
            
        
        val payload = serializeGetDevicePositionHistoryOperationBody(context, input)
            builder.body = HttpBody.fromBytes(payload)
            // setMissing leaves any Content-Type that is already present. The JSON header is added
            // only when the body is not HttpBody.Empty.
            if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        
        return builder
    }
}

/**
 * Builds the JSON body from the four fields that are not in the path. The descriptors are created
 * on each call and tie each Kotlin property to its JSON key and value kind.
 */
internal fun serializeGetDevicePositionHistoryOperationBody(context: ExecutionContext, input: GetDevicePositionHistoryRequest): ByteArray {
    val serializer = JsonSerializer()
    val ENDTIMEEXCLUSIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTimeExclusive"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val STARTTIMEINCLUSIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTimeInclusive"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ENDTIMEEXCLUSIVE_DESCRIPTOR)
            field(MAXRESULTS_DESCRIPTOR)
            field(NEXTTOKEN_DESCRIPTOR)
            field(STARTTIMEINCLUSIVE_DESCRIPTOR)
        }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
                // Each field is written only when it is non-null, so a request with none of them
                // set gives an object with no members. Both timestamps are written as ISO 8601
                // strings.
                input.endTimeExclusive?.let{field(ENDTIMEEXCLUSIVE_DESCRIPTOR, it, TimestampFormat.ISO_8601)}
                input.maxResults?.let{field(MAXRESULTS_DESCRIPTOR, it)}
                input.nextToken?.let{field(NEXTTOKEN_DESCRIPTOR, it)}
                input.startTimeInclusive?.let{field(STARTTIMEINCLUSIVE_DESCRIPTOR, it, TimestampFormat.ISO_8601)}
            }
    return serializer.toByteArray()
}
