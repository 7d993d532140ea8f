package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.TagResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TagResourceOperationDeserializer : HttpDeserializer.NonStreaming<TagResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagResourceResponse {
        val response = call.response
        // throwTagResourceError returns Nothing, so the lines below run only on a success status.
        if (!response.status.isSuccess()) throwTagResourceError(context, call, payload)

        // The success response has no fields, so the payload is never read.
        val builder = TagResourceResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
