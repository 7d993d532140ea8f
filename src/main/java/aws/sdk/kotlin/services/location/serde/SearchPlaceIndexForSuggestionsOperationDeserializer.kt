/*
 * Turns the HTTP reply of a suggestions search into either a response object or a thrown
 * exception. deserialize first checks the status: a non-success reply goes to
 * throwSearchPlaceIndexForSuggestionsError, which never returns, and otherwise the JSON body is
 * parsed into a builder by deserializeSearchPlaceIndexForSuggestionsOperationBody. The error path
 * reads a code from the headers and body, picks a matching exception deserializer, and attaches
 * error metadata before throwing. Results entries and the Summary object are handed to separate
 * document deserializers.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.SearchForSuggestionsResult
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsResponse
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

class SearchPlaceIndexForSuggestionsOperationDeserializer : HttpDeserializer.NonStreaming<SearchPlaceIndexForSuggestionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SearchPlaceIndexForSuggestionsResponse {
        if (!call.response.status.isSuccess()) throwSearchPlaceIndexForSuggestionsError(context, call, payload)
        val builder = SearchPlaceIndexForSuggestionsResponse.Builder()

        // A null payload skips parsing, and the builder stays empty before correctErrors and
        // build.
        payload?.let { deserializeSearchPlaceIndexForSuggestionsOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwSearchPlaceIndexForSuggestionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copied call so the chosen exception deserializer and the
    // metadata see the same body bytes.
    val response = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = response)

    // If the body cannot be read as a restJson1 error, a LocationException wrapping the cause is
    // thrown with response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = LocationException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, errorDetails = null)
        throw err
    }

    // Only five codes get a typed exception; any other code yields a plain LocationException
    // carrying the parsed message.
    val err: LocationException = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LocationException(errorDetails.message)
    }

    // Metadata is set after the exception is built so every branch, typed or generic, carries the
    // response and the parsed details.
    err.setAseErrorMetadata(response, errorDetails)

    throw err
}

internal fun deserializeSearchPlaceIndexForSuggestionsOperationBody(builder: SearchPlaceIndexForSuggestionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val RESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Results"))
    val SUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Summary"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESULTS_DESCRIPTOR)
        field(SUMMARY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Null entries in Results are consumed and dropped, so [r1, null, r2] becomes a
                // two-element list.
                RESULTS_DESCRIPTOR.index -> builder.results = deserializer.deserializeList(RESULTS_DESCRIPTOR) {
                    val col0 = mutableListOf<SearchForSuggestionsResult>()
                    while(hasNextElement()) {
                        // null elements are consumed but not added
                        val el0 = if (nextHasValue()) { deserializeSearchForSuggestionsResultDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                SUMMARY_DESCRIPTOR.index -> builder.summary = deserializeSearchPlaceIndexForSuggestionsSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
