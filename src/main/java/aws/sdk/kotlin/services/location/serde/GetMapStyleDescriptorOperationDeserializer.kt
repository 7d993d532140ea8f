/*
 * Turns a GetMapStyleDescriptor HTTP response into a GetMapStyleDescriptorResponse. A non-success
 * status is handed to throwGetMapStyleDescriptorError first. Otherwise the Cache-Control and
 * Content-Type headers and the raw body bytes are copied onto a builder, which is then corrected
 * and built. The body is kept as bytes and is not parsed.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetMapStyleDescriptorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Converter from [HttpCall] to output shape of 'GetMapStyleDescriptor'.
 */
public class GetMapStyleDescriptorOperationDeserializer : HttpDeserializer.NonStreaming<GetMapStyleDescriptorResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetMapStyleDescriptorResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetMapStyleDescriptorError(context, call, payload)
        }

        val builder = GetMapStyleDescriptorResponse.Builder()
        // A missing header makes get return null, so the matching builder field stays unset rather
        // than being set to an empty string.
        response.headers.get("Cache-Control")?.let {
            builder.cacheControl = it
        }
        response.headers.get("Content-Type")?.let {
            builder.contentType = it
        }

        // The payload is stored exactly as given, so a response with no body yields a null blob.
        builder.blob = payload

        builder.correctErrors()
        return builder.build()
    }
}
