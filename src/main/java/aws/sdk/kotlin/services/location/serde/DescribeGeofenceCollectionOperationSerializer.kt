/*
 * Builds the GET request for describing one geofence collection. The path is
 * geofencing/v0/collections/ followed by the collection name, with no query and no body.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DescribeGeofenceCollectionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DescribeGeofenceCollectionOperationSerializer : HttpSerializer.NonStreaming<DescribeGeofenceCollectionRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeGeofenceCollectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("geofencing"))
            add(PercentEncoding.path.encode("v0"))
            add(PercentEncoding.path.encode("collections"))
            // The name is the only caller-supplied segment and is encoded with the label rules
            // rather than the plain path rules.
            add(PercentEncoding.smithyLabel.encode(input.collectionName))
        }
        
        return builder
    }
}
