package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetDevicePositionHistoryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetDevicePositionHistoryOperationDeserializer : HttpDeserializer.NonStreaming<GetDevicePositionHistoryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDevicePositionHistoryResponse {
        val response = call.response

        // A non-2xx status never reaches the builder: throwGetDevicePositionHistoryError returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) {
            throwGetDevicePositionHistoryError(context, call, payload)
        }

        val builder = GetDevicePositionHistoryResponse.Builder()
        // A null payload leaves every field unset, but correctErrors still runs before build.
        if (payload != null) {
            deserializeGetDevicePositionHistoryOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
