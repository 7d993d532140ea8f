/*
 * Turns the HTTP result of the GetMapSprites call into a GetMapSpritesResponse, or throws a
 * LocationException when the status is not a success. On success, the Cache-Control and
 * Content-Type headers and the raw payload bytes fill a builder, which is finished by
 * correctErrors and then build. On failure, throwGetMapSpritesError reads the restJson1 error
 * code. It then hands a copy of the call that carries the payload to the deserializer for that
 * code.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetMapSpritesResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetMapSpritesOperationDeserializer : HttpDeserializer.NonStreaming<GetMapSpritesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMapSpritesResponse {
        // throwGetMapSpritesError returns Nothing, so a failed status never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) throwGetMapSpritesError(context, call, payload)
        val builder = GetMapSpritesResponse.Builder()
        call.response.headers["Cache-Control"]?.let { builder.cacheControl = it }
        call.response.headers["Content-Type"]?.let { builder.contentType = it }
        // The body is stored as bytes and not parsed; a null payload leaves blob null.
        builder.blob = payload
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwGetMapSpritesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?) : Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the payload bytes, so each per-error deserializer and
    // setAseErrorMetadata can read the body.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, metadata is still set from the response, with null
        // error details.
        val err = LocationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // Codes not listed fall back to a plain LocationException that carries the server's message.
    val ex: LocationException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)

    throw ex
}
