/*
 * Builds the HTTP request for listing device positions. It is a POST whose path carries the
 * tracker name and whose JSON body holds the optional filter, page size and paging token.
 * serialize sets the method and path, then takes the bytes from
 * serializeListDevicePositionsOperationBody as the body.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListDevicePositionsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListDevicePositionsOperationSerializer : HttpSerializer.NonStreaming<ListDevicePositionsRequest>{
    override fun serialize(context: ExecutionContext, input: ListDevicePositionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // For trackerName "fleet" the path becomes /tracking/v0/trackers/fleet/list-positions.
            // The name uses label encoding so reserved characters in it can't add extra path
            // segments.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("tracking"))
                add(PercentEncoding.Path.encode("v0"))
                add(PercentEncoding.Path.encode("trackers"))
                add(PercentEncoding.SmithyLabel.encode(input.trackerName))
                add(PercentEncoding.Path.encode("list-positions"))
            }
        }

        val payload = serializeListDevicePositionsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only for a non-empty body, and setMissing leaves any value already
        // present in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

private fun serializeListDevicePositionsOperationBody(context: ExecutionContext, input: ListDevicePositionsRequest): ByteArray {
    val serializer = JsonSerializer()

    val FILTERGEOMETRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FilterGeometry"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTERGEOMETRY_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // Each null property is left out of the JSON object entirely rather than written as null.
    // FilterGeometry is written as a nested object by serializeTrackingFilterGeometryDocument.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.filterGeometry?.let { field(FILTERGEOMETRY_DESCRIPTOR, it, ::serializeTrackingFilterGeometryDocument) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
