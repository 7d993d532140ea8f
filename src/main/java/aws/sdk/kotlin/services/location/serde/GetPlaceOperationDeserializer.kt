/*
 * Builds a GetPlaceResponse from an HTTP call. Non-success statuses are passed to
 * throwGetPlaceError. Otherwise any body bytes are parsed into the builder by
 * deserializeGetPlaceOperationBody before correctErrors and build.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.GetPlaceResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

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

/**
 * Always throws. A known restJson1 error code becomes its typed exception; any other code, or none,
 * becomes a LocationException carrying the service message.
 */
internal fun throwGetPlaceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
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

/**
 * Reads the Place object; unknown fields are skipped, and a missing Place leaves it unset.
 */
internal fun deserializeGetPlaceOperationBody(builder: GetPlaceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PLACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Place"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PLACE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested place object is read in place by its own reader.
                PLACE_DESCRIPTOR.index -> builder.place = deserializePlaceDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
