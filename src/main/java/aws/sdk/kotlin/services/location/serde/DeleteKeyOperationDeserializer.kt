package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeleteKeyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteKeyOperationDeserializer : HttpDeserializer.NonStreaming<DeleteKeyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteKeyResponse {
        val builder = DeleteKeyResponse.Builder()
        // Any non-success status throws through throwDeleteKeyError, which never returns, so
        // build() runs only for successful responses and the body is never read.
        if (!call.response.status.isSuccess()) throwDeleteKeyError(context, call, payload)
        builder.correctErrors()
        return builder.build()
    }
}
