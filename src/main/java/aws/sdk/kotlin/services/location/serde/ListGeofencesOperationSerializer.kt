/*
 * Builds the HTTP request that lists geofences in one collection: a POST whose path carries the
 * collection name and whose JSON body holds paging fields. The serializer class sets the method
 * and path, then calls the body function. That function writes only the paging fields that are
 * set, and the class adds a JSON Content-Type when the body is non-empty.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListGeofencesRequest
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

internal class ListGeofencesOperationSerializer : HttpSerializer.NonStreaming<ListGeofencesRequest> {
    override fun serialize(context: ExecutionContext, input: ListGeofencesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("geofencing"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("collections"))
            // The collection name is label-encoded into its own path segment, so its reserved
            // characters cannot split or alter the route.
            add(PercentEncoding.SmithyLabel.encode(input.collectionName))
            add(PercentEncoding.Path.encode("list-geofences"))
        }
        val payload = serializeListGeofencesOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeListGeofencesOperationBody(context: ExecutionContext, input: ListGeofencesRequest): ByteArray {
    val serializer = JsonSerializer()
    
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    // The object descriptor lists both fields in the order they may be written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are skipped, so a request with only nextToken set gives an object holding
        // just NextToken.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
