package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchDeleteGeofenceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BatchDeleteGeofenceOperationDeserializer : HttpDeserializer.NonStreaming<BatchDeleteGeofenceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchDeleteGeofenceResponse {
        val response = call.response
        // A non-success status never reaches the builder, because the error helper returns Nothing
        // and always throws.
        if (!response.status.isSuccess()) throwBatchDeleteGeofenceError(context, call, payload)

        val builder = BatchDeleteGeofenceResponse.Builder()
        // With no payload, the response is built without any fields read from a body.
        if (payload != null) {
            deserializeBatchDeleteGeofenceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
