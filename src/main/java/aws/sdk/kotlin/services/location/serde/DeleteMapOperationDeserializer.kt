package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeleteMapResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMapOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMapResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMapResponse {
        val builder = DeleteMapResponse.Builder()
        // Any non-success status throws through throwDeleteMapError, which never returns, so
        // build() runs only for successful responses and the body is never read.
        if (!call.response.status.isSuccess()) throwDeleteMapError(context, call, payload)
        builder.correctErrors()
        return builder.build()
    }
}
