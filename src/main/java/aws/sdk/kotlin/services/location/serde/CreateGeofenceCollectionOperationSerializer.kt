package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CreateGeofenceCollectionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Serializes a CreateGeofenceCollection call as a POST whose whole input goes in the JSON body;
 * nothing from the input is placed in the path.
 */
class CreateGeofenceCollectionOperationSerializer : HttpSerializer.NonStreaming<CreateGeofenceCollectionRequest> {
    override fun serialize(context: ExecutionContext, input: CreateGeofenceCollectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/geofencing/v0/collections"
        builder.body = HttpBody.fromBytes(serializeCreateGeofenceCollectionOperationBody(context, input))
        // The header is only added for a non-empty body, and setMissing keeps any Content-Type
        // already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
