package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateKeyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateKeyOperationDeserializer : HttpDeserializer.NonStreaming<UpdateKeyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateKeyResponse {
        val response = call.response

        // A non-2xx status never reaches the builder: throwUpdateKeyError returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) {
            throwUpdateKeyError(context, call, payload)
        }

        val builder = UpdateKeyResponse.Builder()
        // A null payload leaves every field unset, but correctErrors still runs before build.
        if (payload != null) {
            deserializeUpdateKeyOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
