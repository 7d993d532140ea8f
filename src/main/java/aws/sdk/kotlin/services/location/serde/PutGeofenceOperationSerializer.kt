package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.PutGeofenceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class PutGeofenceOperationSerializer : HttpSerializer.NonStreaming<PutGeofenceRequest> {
    override fun serialize(context: ExecutionContext, input: PutGeofenceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        // Labels use SmithyLabel encoding so a "/" in a name or ID stays inside one segment,
        // giving /geofencing/v0/collections/{collectionName}/geofences/{geofenceId}.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("geofencing"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("collections"))
            add(PercentEncoding.SmithyLabel.encode(input.collectionName))
            add(PercentEncoding.Path.encode("geofences"))
            add(PercentEncoding.SmithyLabel.encode(input.geofenceId))
        }
        val payload = serializePutGeofenceOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-empty body and never overrides one already set.
        if (builder.body !is HttpBody.Empty)
            builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
