/*
 * Builds the GET request for one map tile, with the path maps/v0/maps/{mapName}/tiles/{z}/{x}/{y}
 * and an optional key query parameter. The request has no body.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetMapTileRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetMapTileOperationSerializer : HttpSerializer.NonStreaming<GetMapTileRequest> {
    override fun serialize(context: ExecutionContext, input: GetMapTileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("maps"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("maps"))
            add(PercentEncoding.SmithyLabel.encode(input.mapName))
            add(PercentEncoding.Path.encode("tiles"))
            // The segment order is z, then x, then y. For example, z "3", x "5", y "2" on map "M"
            // give /maps/v0/maps/M/tiles/3/5/2.
            add(PercentEncoding.SmithyLabel.encode(input.z))
            add(PercentEncoding.SmithyLabel.encode(input.x))
            add(PercentEncoding.SmithyLabel.encode(input.y))
        }
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // The key is appended as ?key=... only when it is non-null.
            input.key?.let {
                add("key", it)
            }
        }
        return builder
    }
}
