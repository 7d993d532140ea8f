/*
 * Builds the HTTP GET request that fetches the style descriptor of one map. The map name is
 * encoded and placed as a single segment between fixed path segments. An optional key is added as
 * a query parameter.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GetMapStyleDescriptorRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetMapStyleDescriptorOperationSerializer : HttpSerialize<GetMapStyleDescriptorRequest> {

    override suspend fun serialize(context: ExecutionContext, input: GetMapStyleDescriptorRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.GET
            url {
                // For a map name of "MyMap" these segments join into
                // "/maps/v0/maps/MyMap/style-descriptor".
                val pathSegments = listOf(
                    "maps",
                    "v0",
                    "maps",
                    input.mapName.toString().encodeLabel(),
                    "style-descriptor",
                )
                path = pathSegments.joinToString(separator = "/", prefix = "/")

                parameters {
                    // The key is appended only when it is non-null, so a null key leaves the query
                    // string empty.
                    input.key?.let { append("key", it) }
                }

            }
        }
}
