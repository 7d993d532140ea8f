/*
 * Builds a GetPlaceResponse from an HTTP call. Non-success statuses are passed to
 * throwGetPlaceError. Otherwise any body bytes are parsed into the builder by
 * deserializeGetPlaceOperationBody before correctErrors and build.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetPlaceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Converter from [HttpCall] to output shape of 'GetPlace'.
 */
public class GetPlaceOperationDeserializer : HttpDeserializer.NonStreaming<GetPlaceResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetPlaceResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetPlaceError(context, call, payload)
        }

        val builder = GetPlaceResponse.Builder()

        // With a null payload nothing is parsed, and the response is built from an untouched
        // builder.
        payload?.also {
            deserializeGetPlaceOperationBody(builder, it)
        }

        builder.correctErrors()
        return builder.build()
    }
}
