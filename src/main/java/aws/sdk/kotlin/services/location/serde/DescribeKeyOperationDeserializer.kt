package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DescribeKeyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class DescribeKeyOperationDeserializer : HttpDeserializer.NonStreaming<DescribeKeyResponse> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeKeyResponse {
        // Non-success statuses go to throwDescribeKeyError instead of being parsed as a response.
        if (!call.response.status.isSuccess()) throwDescribeKeyError(context, call, payload)

        val builder = DescribeKeyResponse.Builder()
        // With a null payload, the response is built from the builder's defaults only.
        if (payload != null) {
            deserializeDescribeKeyOperationBody(builder, payload)
        }

        return builder.correctErrors().build()
    }
}
