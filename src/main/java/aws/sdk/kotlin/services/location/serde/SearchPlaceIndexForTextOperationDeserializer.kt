/*
 * Turns the HTTP response of the place-index text search into a SearchPlaceIndexForTextResponse,
 * or throws a typed exception. The status is checked first. On a non-success status,
 * throwSearchPlaceIndexForTextError parses the restJson1 error envelope, picks an exception
 * deserializer by error code, attaches metadata and throws. On success, the JSON body, if present,
 * is read into a builder. Its Results and Summary members are delegated to the document
 * deserializers for those types.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.SearchForTextResult
import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForTextResponse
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

internal class SearchPlaceIndexForTextOperationDeserializer : HttpDeserializer.NonStreaming<SearchPlaceIndexForTextResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SearchPlaceIndexForTextResponse {
        val response = call.response

        if (!response.status.isSuccess()) {
            // This call returns Nothing, so everything below it runs only for success statuses.
            throwSearchPlaceIndexForTextError(context, call, payload)
        }

        val builder = SearchPlaceIndexForTextResponse.Builder()

        // When the payload is null the body is not parsed, and results and summary stay unset.
        if (payload != null) {
            deserializeSearchPlaceIndexForTextOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwSearchPlaceIndexForTextError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body is attached to a copy of the response, so the per-code deserializers and the
    // metadata can read it, while the call passed in is not modified.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope itself cannot be parsed, a base LocationException wrapping the cause
    // is thrown in its place, still carrying the response metadata.
    val details = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedCall.response)
        }
    }

    // The code is compared as an exact string. Any code outside this list becomes a base
    // LocationException that carries the parsed message.
    val ex = when (details.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)

        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)

        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)

        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)

        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)

        else -> LocationException(details.message)
    }

    // Metadata is set after the exception is chosen, so every branch, including the fallback,
    // carries the response and the error details.
    ex.setAseErrorMetadata(wrappedResponse, details)
    throw ex
}

internal fun deserializeSearchPlaceIndexForTextOperationBody(builder: SearchPlaceIndexForTextResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val resultsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Results"))
    val summaryDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Summary"))

    val objDescriptor = SdkObjectDescriptor.build {
        field(resultsDescriptor)
        field(summaryDescriptor)
    }

    deserializer.deserializeStruct(objDescriptor) {
        // Same key loop as in the document deserializers: the loop exits on null, and unknown keys
        // are skipped.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                resultsDescriptor.index -> {
                    // Each non-null element is parsed with the shared deserializer, so reading
                    // resumes right after that element. Null elements are consumed and dropped.
                    val col = mutableListOf<SearchForTextResult>()
                    deserializer.deserializeList(resultsDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el = deserializeSearchForTextResultDocument(deserializer)
                                col.add(el)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.results = col
                }

                // The nested Summary object is read with the same deserializer, which keeps the
                // stream position consistent for any later keys.
                summaryDescriptor.index ->
                    builder.summary = deserializeSearchPlaceIndexForTextSummaryDocument(deserializer)

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
