/*
 * Builds the GET request for a map's style descriptor, with the path
 * maps/v0/maps/{mapName}/style-descriptor and an optional key query parameter. The request has no
 * body.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetMapStyleDescriptorRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetMapStyleDescriptorOperationSerializer : HttpSerializer.NonStreaming<GetMapStyleDescriptorRequest> {
    override fun serialize(context: ExecutionContext, input: GetMapStyleDescriptorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("maps"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("maps"))
            // The map name is the only caller-supplied path label and is SmithyLabel-encoded. For
            // example, mapName "M" yields /maps/v0/maps/M/style-descriptor.
            add(PercentEncoding.SmithyLabel.encode(input.mapName))
            add(PercentEncoding.Path.encode("style-descriptor"))
        }
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // A null key adds no query parameter, so the URL then ends at the path.
            input.key?.let {
                add("key", it)
            }
        }
        return builder
    }
}
