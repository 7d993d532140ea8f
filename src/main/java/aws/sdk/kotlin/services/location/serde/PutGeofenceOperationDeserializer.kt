package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.PutGeofenceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutGeofenceOperationDeserializer : HttpDeserializer.NonStreaming<PutGeofenceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutGeofenceResponse {
        val response = call.response

        // A non-2xx status never reaches the builder: throwPutGeofenceError returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) {
            throwPutGeofenceError(context, call, payload)
        }

        val builder = PutGeofenceResponse.Builder()
        // A null payload leaves every field unset, but correctErrors still runs before build.
        if (payload != null) {
            deserializePutGeofenceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
