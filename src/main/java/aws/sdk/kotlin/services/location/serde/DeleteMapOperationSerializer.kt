/*
 * Builds the DELETE request for removing a map by name. It sets no query parameters and no body.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeleteMapRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteMapOperationSerializer : HttpSerializer.NonStreaming<DeleteMapRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteMapRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        builder.url {
            // For example, mapName "m1" gives /maps/v0/maps/m1. The literal "maps" appears twice
            // and both segments are needed.
            this.path.encodedSegments {
            add(PercentEncoding.path.encode("maps"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("maps"))
            // Label encoding keeps a map name that contains reserved characters inside this one
            // segment.
            add(PercentEncoding.smithyLabel.encode(input.mapName))
        }

        }
        return builder
    }
}
