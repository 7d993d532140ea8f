package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DisassociateTrackerConsumerResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class DisassociateTrackerConsumerOperationDeserializer : HttpDeserializer.NonStreaming<DisassociateTrackerConsumerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DisassociateTrackerConsumerResponse {
        // The throw helper returns Nothing, so the builder below runs only for a success status.
        if (!call.response.status.isSuccess()) {
            throwDisassociateTrackerConsumerError(context, call, payload)
        }
        // The success body is never read. The response is built from an empty builder after
        // correctErrors runs.
        return DisassociateTrackerConsumerResponse.Builder().apply {
            correctErrors()
        }.build()
    }
}
