/*
 * Turns a GetMapStyleDescriptor HTTP response into a GetMapStyleDescriptorResponse. A non-success
 * status is handed to throwGetMapStyleDescriptorError first. Otherwise the Cache-Control and
 * Content-Type headers and the raw body bytes are copied onto a builder, which is then corrected
 * and built. The body is kept as bytes and is not parsed.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetMapStyleDescriptorResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

/**
 * Always throws: a parse failure gives a LocationException, and a parsed error code maps to a
 * modeled exception or falls back to LocationException.
 */
internal fun throwGetMapStyleDescriptorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body has already been read into payload, and the deserializers below get a call rebuilt
    // around these bytes instead of the consumed body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Parse failures still carry the response metadata, but no error details.
        throw LocationException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedResponse, null) }
    }

    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached here so modeled and fallback exceptions both carry it.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
