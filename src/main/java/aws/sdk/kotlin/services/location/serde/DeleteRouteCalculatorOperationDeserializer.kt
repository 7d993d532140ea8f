package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeleteRouteCalculatorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteRouteCalculatorOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRouteCalculatorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRouteCalculatorResponse {
        val builder = DeleteRouteCalculatorResponse.Builder()
        // Any non-success status throws through throwDeleteRouteCalculatorError, which never
        // returns, so build() runs only for successful responses and the body is never read.
        if (!call.response.status.isSuccess()) throwDeleteRouteCalculatorError(context, call, payload)
        builder.correctErrors()
        return builder.build()
    }
}
