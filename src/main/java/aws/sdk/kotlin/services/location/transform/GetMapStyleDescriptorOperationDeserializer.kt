package aws.sdk.kotlin.services.location.transform

import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Always throws: a parse failure gives a LocationException, and a parsed error code maps to a
 * modeled exception or falls back to LocationException.
 */
internal suspend fun throwGetMapStyleDescriptorError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read in full once, and the deserializers below get a call rebuilt around these
    // bytes instead of the consumed body.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val message = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Parse failures still carry the response metadata, but no error details.
        throw LocationException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedResponse, null) }
    }

    val errorDetails: ErrorDetails = message
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached here so modeled and fallback exceptions both carry it.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails as AwsErrorDetails)
    throw ex
}
