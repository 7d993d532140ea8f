package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.BatchPutGeofenceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BatchPutGeofenceOperationDeserializer : HttpDeserializer.NonStreaming<BatchPutGeofenceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchPutGeofenceResponse {
        val response = call.response

        // A non-2xx status never reaches the builder. A null payload becomes an empty array so that
        // error parsing still runs.
        if (!response.status.isSuccess()) {
            throwBatchPutGeofenceError(context, call, payload ?: ByteArray(0))
        }

        val builder = BatchPutGeofenceResponse.Builder()
        // A null payload leaves every field unset, but correctErrors still runs before build.
        if (payload != null) {
            deserializeBatchPutGeofenceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
