package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SearchPlaceIndexForSuggestionsOperationDeserializer : HttpDeserializer.NonStreaming<SearchPlaceIndexForSuggestionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SearchPlaceIndexForSuggestionsResponse {
        // A non-success status always throws before the builder exists, so an error body is never
        // read as a response.
        if (!call.response.status.isSuccess()) throwSearchPlaceIndexForSuggestionsError(context, call, payload)
        val builder = SearchPlaceIndexForSuggestionsResponse.Builder()

        // A null payload leaves every field unset, but correctErrors still runs.
        payload?.let { deserializeSearchPlaceIndexForSuggestionsOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
