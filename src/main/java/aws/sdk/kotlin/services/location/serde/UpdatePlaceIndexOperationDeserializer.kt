/*
 * Turns the HTTP response of an UpdatePlaceIndex call into either an UpdatePlaceIndexResponse or a
 * thrown exception. deserialize checks the status first. A non-success status goes to
 * throwUpdatePlaceIndexError, which reads the restJson1 error code and picks a typed exception
 * deserializer for it. A success status lets deserializeUpdatePlaceIndexOperationBody copy
 * IndexArn, IndexName and UpdateTime from the JSON body into a builder. Both paths work on payload
 * bytes that have already been read, not on the live response body.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.UpdatePlaceIndexResponse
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

class UpdatePlaceIndexOperationDeserializer : HttpDeserializer.NonStreaming<UpdatePlaceIndexResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdatePlaceIndexResponse {
        // The status is checked before any body parsing, so an error body is never read as a
        // response.
        if (!call.response.status.isSuccess()) { 
            throwUpdatePlaceIndexError(context, call, payload)
        }

        val builder = UpdatePlaceIndexResponse.Builder()
        // A null payload skips parsing and leaves every field of the builder unset.
        payload?.let { deserializeUpdatePlaceIndexOperationBody(builder, it) }
       builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. A known restJson1 error code becomes its typed exception; any other code, or none,
 * becomes a LocationException carrying the service message.
 */
internal fun throwUpdatePlaceIndexError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries a response whose body is the payload bytes, so each error
    // deserializer below reads the same bytes that were parsed for the code.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Under restJson1 the error code can come from a response header or from the JSON body,
        // which is why both are passed.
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

    // The parsed error details are passed here, unlike the parse-failure path above, which passes
    // null.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields missing from the JSON leave the matching builder properties unset, and unknown fields are
 * skipped.
 */
internal fun deserializeUpdatePlaceIndexOperationBody(builder: UpdatePlaceIndexResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val INDEXARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IndexArn"))
    val INDEXNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IndexName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    // Each field gets its index from the order in which it is added, so IndexArn, IndexName and
    // UpdateTime are 0, 1 and 2, and the when branches below match on those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INDEXARN_DESCRIPTOR)
        field(INDEXNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop ends only when findNextFieldIndex returns null at the end of the object,
            // and each pass consumes exactly one key and its value.
            when (findNextFieldIndex()) {
                INDEXARN_DESCRIPTOR.index -> builder.indexArn = deserializeString()
                INDEXNAME_DESCRIPTOR.index -> builder.indexName = deserializeString()
                // UpdateTime is read as an ISO 8601 string, not as an epoch number.
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
