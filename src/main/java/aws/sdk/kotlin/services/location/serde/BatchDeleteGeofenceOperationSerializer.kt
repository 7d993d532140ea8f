package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteGeofenceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Builds the POST request that deletes geofences from one collection. The path segments must stay
 * in this order.
 */
internal class BatchDeleteGeofenceOperationSerializer : HttpSerializer.NonStreaming<BatchDeleteGeofenceRequest> {
    override fun serialize(context: ExecutionContext, input: BatchDeleteGeofenceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.path.encode("geofencing"))
                add(PercentEncoding.path.encode("v0"))
                add(PercentEncoding.path.encode("collections"))
                // Label encoding keeps reserved characters such as "/" in the collection name
                // within this single segment.
                add(PercentEncoding.smithyLabel.encode(input.collectionName))
                add(PercentEncoding.path.encode("delete-geofences"))
            }
            
        }
        val payload = serializeBatchDeleteGeofenceOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only for a non-empty body, and it never overwrites a value already
        // present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
