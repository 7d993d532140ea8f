/*
 * Turns the HTTP reply to a tracker-consumer disassociation into either an empty response or a
 * thrown exception. A success status builds the response with no fields read from the body. Any
 * other status goes to throwDisassociateTrackerConsumerError, which reads the error code and
 * message from the headers and body. That function picks a typed exception for known codes,
 * attaches error metadata and throws; it never returns.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.DisassociateTrackerConsumerResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class DisassociateTrackerConsumerOperationDeserializer : HttpDeserializer.NonStreaming<DisassociateTrackerConsumerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DisassociateTrackerConsumerResponse {
        if (!call.response.status.isSuccess()) {
            // Because this call always throws, the builder below is reached only on success.
            throwDisassociateTrackerConsumerError(context, call, payload)
        }
        return DisassociateTrackerConsumerResponse.Builder().apply {
            correctErrors()
        }.build()
    }
}

internal fun throwDisassociateTrackerConsumerError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The body has already been read into bytes, so it is re-attached to the response; this lets
    // the typed deserializers and the metadata step read it again.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic exception is thrown with the parse failure
        // as its cause; its metadata carries no error details.
        val clientEx = LocationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(clientEx, wrappedCall.response, null)
        throw clientEx
    }
    // Codes are matched as exact strings; any other code falls back to a generic exception that
    // carries the parsed message.
    val ex = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, typed or generic.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
