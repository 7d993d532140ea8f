/*
 * Builds the POST request that lists a tracker's consumers. The tracker name becomes a path label,
 * and the optional paging fields form a JSON body, which the body function writes before the
 * serializer attaches it and sets the content type.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListTrackerConsumersRequest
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

/**
 * Serializer for ListTrackerConsumers operation
 */
internal class ListTrackerConsumersOperationSerializer : HttpSerializer.NonStreaming<ListTrackerConsumersRequest> {
    override fun serialize(context: ExecutionContext, input: ListTrackerConsumersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // For trackerName t1, the path is /tracking/v0/trackers/t1/list-consumers, and only the
        // name uses label encoding.
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("tracking"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("trackers"))
            add(PercentEncoding.smithyLabel.encode(input.trackerName))
            add(PercentEncoding.path.encode("list-consumers"))
        }
        val payload = serializeListTrackerConsumersOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        
            // setMissing keeps any Content-Type already on the builder and adds application/json
            // only when the body is not HttpBody.Empty.
            if (builder.body !is HttpBody.Empty) {
                builder.headers.setMissing("Content-Type", "application/json")
            }
        return builder
    }
}

/**
 * Only paging fields go in the JSON body because trackerName is sent in the URL path.
 */
internal fun serializeListTrackerConsumersOperationBody(context: ExecutionContext, input: ListTrackerConsumersRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call, and their JSON names are the exact keys written to
    // the body.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // With maxResults 10 and nextToken null, the body is {"MaxResults":10}, and with both null it
    // is {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null inputs are left out of the body rather than written as JSON null.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
