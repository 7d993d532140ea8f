/*
 * Turns the HTTP reply to a map tile request into a GetMapTileResponse. A failed status goes to
 * the error handler. Otherwise two headers and the full body are copied into a builder.
 */
package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.GetMapTileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetMapTileOperationDeserializer : HttpDeserialize<GetMapTileResponse> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetMapTileResponse {
        val response = call.response
        // Any non-2xx status goes to throwGetMapTileError before headers or body are read.
        if (!response.status.isSuccess()) {
            throwGetMapTileError(context, call)
        }

        return GetMapTileResponse.Builder().apply {
            // A missing header leaves the matching field null.
            this.cacheControl = response.headers["Cache-Control"]
            this.contentType = response.headers["Content-Type"]
            // The whole tile body is read into memory at once.
            this.blob = response.body.readAll()
        }.apply { correctErrors() }.build()
    }
}
