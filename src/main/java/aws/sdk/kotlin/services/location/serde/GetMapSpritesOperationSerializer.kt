/*
 * Builds the GET request that fetches a map sprite file, with the path
 * maps/v0/maps/{mapName}/sprites/{fileName}. The request has no body; the only optional part is
 * the key query parameter.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetMapSpritesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetMapSpritesOperationSerializer : HttpSerializer.NonStreaming<GetMapSpritesRequest> {
    override fun serialize(context: ExecutionContext, input: GetMapSpritesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("maps"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("maps"))
            // Caller-supplied labels use SmithyLabel encoding, while the fixed segments use Path
            // encoding. For example, mapName "M" and fileName "a.png" give
            // /maps/v0/maps/M/sprites/a.png.
            add(PercentEncoding.SmithyLabel.encode(input.mapName))
            add(PercentEncoding.Path.encode("sprites"))
            add(PercentEncoding.SmithyLabel.encode(input.fileName))
        }
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // When key is null the parameter is left out entirely rather than sent empty.
            input.key?.let {
                add("key", it)
            }
        }
        return builder
    }
}
