package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListGeofencesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListGeofencesOperationDeserializer : HttpDeserializer.NonStreaming<ListGeofencesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListGeofencesResponse {
        val response = call.response

        // A non-2xx status never reaches the builder: throwListGeofencesError returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) {
            throwListGeofencesError(context, call, payload)
        }

        val builder = ListGeofencesResponse.Builder()
        // A null payload leaves every field unset, but correctErrors still runs before build.
        if (payload != null) {
            deserializeListGeofencesOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
