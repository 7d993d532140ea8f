package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CreateKeyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateKeyOperationDeserializer : HttpDeserializer.NonStreaming<CreateKeyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateKeyResponse {
        val response = call.response
        // throwCreateKeyError returns Nothing, so the code below only runs for a success status.
        if (!response.status.isSuccess()) throwCreateKeyError(context, call, payload)

        val builder = CreateKeyResponse.Builder()
        // With no payload, every response field stays unset.
        if (payload != null) {
            deserializeCreateKeyOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
