package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.VerifyDevicePositionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class VerifyDevicePositionOperationDeserializer : HttpDeserializer.NonStreaming<VerifyDevicePositionResponse>  {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): VerifyDevicePositionResponse  {
        val response = call.response
        // A non-success status goes to throwVerifyDevicePositionError before the success body is
        // parsed.
        if (!response.status.isSuccess()) throwVerifyDevicePositionError(context, call, payload)
        
        val builder = VerifyDevicePositionResponse.Builder()
        // With a null payload, the response is built only from builder defaults.
        if (payload != null) {
            deserializeVerifyDevicePositionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
