package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForTextResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class SearchPlaceIndexForTextOperationDeserializer : HttpDeserializer.NonStreaming<SearchPlaceIndexForTextResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SearchPlaceIndexForTextResponse {
        val response = call.response

        // The error path returns Nothing, so the builder below is only reached for a success
        // status.
        if (!response.status.isSuccess()) {
            throwSearchPlaceIndexForTextError(context, call, payload)
        }

        val builder = SearchPlaceIndexForTextResponse.Builder()

        // With no body, every field stays at its builder default.
        if (payload != null) {
            deserializeSearchPlaceIndexForTextOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
