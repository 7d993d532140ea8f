package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeletePlaceIndexResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeletePlaceIndexOperationDeserializer : HttpDeserializer.NonStreaming<DeletePlaceIndexResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeletePlaceIndexResponse {
        val builder = DeletePlaceIndexResponse.Builder()
        // Any non-success status throws through throwDeletePlaceIndexError, which never returns,
        // so build() runs only for successful responses and the body is never read.
        if (!call.response.status.isSuccess()) throwDeletePlaceIndexError(context, call, payload)
        builder.correctErrors()
        return builder.build()
    }
}
