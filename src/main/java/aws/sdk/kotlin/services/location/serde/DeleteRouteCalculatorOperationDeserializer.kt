package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DeleteRouteCalculatorResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteRouteCalculatorOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRouteCalculatorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRouteCalculatorResponse {
        val builder = DeleteRouteCalculatorResponse.Builder()
        // Any non-success status throws through throwDeleteRouteCalculatorError, which never
        // returns, so build() runs only for successful responses and the body is never read.
        if (!call.response.status.isSuccess()) throwDeleteRouteCalculatorError(context, call, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. A known restJson1 error code becomes its typed exception; any other code, or none,
 * becomes a LocationException carrying the service message.
 */
internal fun throwDeleteRouteCalculatorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copy pairs the response with the payload bytes, so every exception deserializer and the
    // metadata step read the same body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body keeps the parse failure as its cause and gets no error details.
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are matched exactly. Any other code, including null, becomes a plain LocationException.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is attached for every branch, including the fallback, before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
