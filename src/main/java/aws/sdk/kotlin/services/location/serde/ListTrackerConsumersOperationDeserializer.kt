/*
 * Reads the HTTP response of listing a tracker's consumers into a response object, or turns a
 * failed response into a thrown Location exception. The deserializer class checks the status
 * first. On failure, the error function parses the JSON error code and hands the call to the
 * matching error deserializer. On success, the body function fills a builder from the ConsumerArns
 * and NextToken JSON fields before the builder is built.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListTrackerConsumersResponse
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListTrackerConsumersOperationDeserializer : HttpDeserializer.NonStreaming<ListTrackerConsumersResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTrackerConsumersResponse {
        val response = call.response
        // Any non-success status ends here, because the error function returns Nothing and always
        // throws, so the body is never read as a success payload.
        if (!response.status.isSuccess()) {
            throwListTrackerConsumersError(context, call, payload)
        }
        val builder = ListTrackerConsumersResponse.Builder()

        // With no payload, consumerArns and nextToken are not assigned by this deserializer.
        if (payload != null) { deserializeListTrackerConsumersOperationBody(builder, payload) }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwListTrackerConsumersError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to copies of the response and call so each error deserializer and
    // the metadata helper can read the same body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // The error code picks the exception type, and any code not listed falls back to the base
    // exception with the server's message.
    val ex: LocationException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        
        else -> LocationException(errorDetails.message)
    }
    // Metadata is attached after the switch, so typed and fallback exceptions both carry the
    // response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListTrackerConsumersOperationBody(builder: ListTrackerConsumersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONSUMERARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ConsumerArns"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERARNS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null index means the object has ended, and keys not in the descriptor are skipped,
            // so extra response fields do not fail parsing.
            when (findNextFieldIndex()) {
                CONSUMERARNS_DESCRIPTOR.index -> builder.consumerArns =
                    deserializer.deserializeList(CONSUMERARNS_DESCRIPTOR) {
                        // For ConsumerArns of ["a", null, "b"], this list ends as [a, b].
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
