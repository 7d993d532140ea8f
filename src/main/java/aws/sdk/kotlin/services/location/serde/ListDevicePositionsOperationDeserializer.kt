/*
 * Turns the HTTP response of the list-device-positions call into a ListDevicePositionsResponse, or
 * throws a typed exception. deserialize checks the status first. A failure goes to
 * throwListDevicePositionsError, which never returns. A success hands the JSON body to
 * deserializeListDevicePositionsOperationBody, which fills the shared builder before build() is
 * called.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListDevicePositionsResponse
import aws.sdk.kotlin.services.location.model.ListDevicePositionsResponseEntry
import aws.sdk.kotlin.services.location.model.LocationException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

class ListDevicePositionsOperationDeserializer : HttpDeserializer.NonStreaming<ListDevicePositionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDevicePositionsResponse {
        val builder = ListDevicePositionsResponse.Builder()

        // A non-success status takes the error path, with a missing payload replaced by an empty
        // array. That call returns Nothing, so the body parsing below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) {
            throwListDevicePositionsError(
                context,
                call,
                payload ?: ByteArray(0)
            )
        }

        // With a null payload the builder is built with no fields set.
        if (payload != null) {
            deserializeListDevicePositionsOperationBody(builder, payload)
        }
        return builder.build()
    }
}

private fun throwListDevicePositionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray): Nothing {
    // The call is copied with the payload reattached to the response, so each error deserializer
    // and the metadata see the same body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the body can't be read as a restJson1 error, a generic LocationException carrying the
    // parse failure as its cause is thrown instead, with null error details in its metadata.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) }
        catch (ex: Exception) {
            val err = LocationException("Failed to parse response as 'restJson1' error", ex)
            setAseErrorMetadata(err, wrappedCall.response, null)
            throw err
        }

    // The error code picks the deserializer. For example, "ThrottlingException" goes to
    // ThrottlingExceptionDeserializer, while an unlisted code such as "Foo" gives a plain
    // LocationException with the server's message.
    val parsedException = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> {
            val exception = LocationException(errorDetails.message)
            setAseErrorMetadata(exception, wrappedResponse, errorDetails)
            throw exception
        }
    }

    // Header and error-detail metadata is attached after the typed exception is built, then it is
    // thrown.
    setAseErrorMetadata(parsedException, wrappedResponse, errorDetails)
    throw parsedException
}

private fun deserializeListDevicePositionsOperationBody(builder: ListDevicePositionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Entries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTRIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // Fields are read in whatever order they appear. A null index means the object has ended, and
    // unknown keys are skipped rather than failing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ENTRIES_DESCRIPTOR.index -> builder.entries =
                    deserializer.deserializeList(ENTRIES_DESCRIPTOR) {
                        val col0 = mutableListOf<ListDevicePositionsResponseEntry>()
                        while (hasNextElement()) {
                            // Null list elements are consumed and dropped, so an "Entries" array
                            // [a, null, b] yields a two-element list [a, b].
                            val el0 = if (nextHasValue()) { deserializeListDevicePositionsResponseEntryDocument(deserializer) } else { deserializeNull(); continue }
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
