package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateMapResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class UpdateMapOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMapResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMapResponse {
        val response = call.response
        // Error statuses are handed to throwUpdateMapError before any response is built.
        if (!response.status.isSuccess()) throwUpdateMapError(context, call, payload)
        val builder = UpdateMapResponse.Builder()
        // A null payload leaves the builder's fields unset.
        if (payload != null) {
            deserializeUpdateMapOperationBody(builder, payload)
        }
        // This runs on every success path, including one with no payload, before build.
        builder.correctErrors()
        return builder.build()
    }
}
