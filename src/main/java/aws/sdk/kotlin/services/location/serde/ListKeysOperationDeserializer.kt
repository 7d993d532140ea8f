/*
 * Turns a completed ListKeys HTTP call into a ListKeysResponse. A status that isSuccess rejects is
 * passed to throwListKeysError before any body parsing. Otherwise the body, when present, is
 * parsed into a builder that is then corrected and built.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListKeysResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListKeysOperationDeserializer : HttpDeserializer.NonStreaming<ListKeysResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListKeysResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwListKeysError(context, call, payload)
        }

        val builder = ListKeysResponse.Builder()

        // A missing body still yields a response, built from an empty builder.
        if (payload != null) {
            deserializeListKeysOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
