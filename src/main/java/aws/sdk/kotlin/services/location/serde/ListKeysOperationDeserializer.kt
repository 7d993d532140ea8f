/*
 * Turns a completed ListKeys HTTP call into a ListKeysResponse. A status that isSuccess rejects is
 * passed to throwListKeysError before any body parsing. Otherwise the body, when present, is
 * parsed into a builder that is then corrected and built.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListKeysResponse
import aws.sdk.kotlin.services.location.model.ListKeysResponseEntry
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

class ListKeysOperationDeserializer : HttpDeserializer.NonStreaming<ListKeysResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListKeysResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwListKeysError(context, call, payload)
        }

        val builder = ListKeysResponse.Builder()

        // A missing body still yields a response, built from an empty builder.
        if (payload != null) {
            deserializeListKeysOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. An unparseable error body becomes a generic LocationException that keeps the
 * parse failure as its cause and gets no error details.
 */
internal fun throwListKeysError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // Modeled-error deserializers get this copy, whose response carries the already-read payload,
    // so they can parse the body again.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LocationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Map the modeled error code to its exception type
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
       else -> LocationException(errorDetails.message)
    }
    // Metadata is attached after mapping, so both modeled and generic exceptions carry the parsed
    // error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListKeysOperationBody(builder: ListKeysResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // Fields may arrive in any order. A repeated key overwrites the earlier value in the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ENTRIES_DESCRIPTOR.index -> builder.entries =
                    deserializer.deserializeList(ENTRIES_DESCRIPTOR) {
                        val col0 = mutableListOf<ListKeysResponseEntry>()
                        while (hasNextElement()) {
                            // JSON null elements are consumed and dropped, so ["a", null] yields a
                            // one-element list.
                            val el0 = if (nextHasValue()) { deserializeListKeysResponseEntryDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null index means the object has ended. Unrecognized keys are skipped, so extra
                // response fields do not fail parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
