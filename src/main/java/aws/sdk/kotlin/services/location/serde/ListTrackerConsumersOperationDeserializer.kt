package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListTrackerConsumersResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTrackerConsumersOperationDeserializer : HttpDeserializer.NonStreaming<ListTrackerConsumersResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTrackerConsumersResponse {
        val response = call.response
        // A non-success status never reaches the builder because the error function always throws.
        if (!response.status.isSuccess()) {
            throwListTrackerConsumersError(context, call, payload)
        }
        val builder = ListTrackerConsumersResponse.Builder()

        // A missing payload leaves every member of the builder unset.
        if (payload != null) { deserializeListTrackerConsumersOperationBody(builder, payload) }

        // This runs only after the body has been applied.
        builder.correctErrors()

        return builder.build()
    }
}
