/*
 * Turns a GetMapTile HTTP response into a GetMapTileResponse. A non-success status goes to
 * throwGetMapTileError first. Otherwise the Cache-Control and Content-Type headers are copied when
 * present, and the body bytes become the blob unparsed.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetMapTileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Converter from [HttpCall] to output shape of 'GetMapTile'.
 */
public class GetMapTileOperationDeserializer : HttpDeserializer.NonStreaming<GetMapTileResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetMapTileResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetMapTileError(context, call, payload)
        }

        val builder = GetMapTileResponse.Builder()
        response.headers.get("Cache-Control")?.let {
            builder.cacheControl = it
        }
        response.headers.get("Content-Type")?.let {
            builder.contentType = it
        }

        // A null payload is assigned as is, leaving blob null.
        builder.blob = payload

        builder.correctErrors()
        return builder.build()
    }
}
