package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetGeofenceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetGeofenceOperationDeserializer : HttpDeserializer.NonStreaming<GetGeofenceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetGeofenceResponse {
        val response = call.response
        // A non-success status goes to the error path before any body parsing.
        if (!response.status.isSuccess()) throwGetGeofenceError(context, call, payload)
        val builder = GetGeofenceResponse.Builder()
        // A null payload yields a response built from an empty builder.
        if (payload != null) {
            deserializeGetGeofenceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
