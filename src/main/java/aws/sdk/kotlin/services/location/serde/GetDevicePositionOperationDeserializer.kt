package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetDevicePositionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetDevicePositionOperationDeserializer : HttpDeserializer.NonStreaming<GetDevicePositionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDevicePositionResponse {
        // Any non-success status throws here, so the builder below is only reached for success
        // responses.
        if (!call.response.status.isSuccess()) throwGetDevicePositionError(context, call, payload)
        val builder = GetDevicePositionResponse.Builder()
        
        // A null payload leaves every response member at the builder's defaults.
        if (payload != null) deserializeGetDevicePositionOperationBody(builder, payload)
        
        builder.correctErrors()
        return builder.build()
    }
}
