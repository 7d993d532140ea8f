/*
 * Turns the JSON body of a validation error response into a ValidationException. deserialize
 * starts an empty builder and fills it from the payload only when a payload exists. It then runs
 * correctErrors before build, so a null payload still yields an exception.
 * deserializeValidationExceptionError reads the object's fields in whatever order they arrive and
 * matches each one to a descriptor by index.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ValidationException
import aws.sdk.kotlin.services.location.model.ValidationExceptionReason
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ValidationExceptionDeserializer : HttpDeserializer.NonStreaming<ValidationException>  {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidationException  {
        val builder = ValidationException.Builder()
        if (payload != null) {
            deserializeValidationExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeValidationExceptionError(builder: ValidationException.Builder, payload: ByteArray)  {
    val deserializer = JsonDeserializer(payload)
    val FIELDLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("fieldList"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val REASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("reason"))
    run {
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(FIELDLIST_DESCRIPTOR)
            field(MESSAGE_DESCRIPTOR)
            field(REASON_DESCRIPTOR)
        }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop. Keys
            // not among the three descriptors are skipped with skipValue.
            loop@while (true) {
                when (findNextFieldIndex()) {
                    // The list is built fresh each time this key appears, so a repeated fieldList
                    // key keeps only the last one. Null entries are consumed and dropped, so a
                    // three-entry list with one null gives two items.
                    FIELDLIST_DESCRIPTOR.index -> builder.fieldList = buildList {
                        deserializer.deserializeList(FIELDLIST_DESCRIPTOR) {
                            while (hasNextElement()) {
                                if (nextHasValue()) add(deserializeValidationExceptionFieldDocument(deserializer)) else deserializeNull()
                            }
                        }
                    }
                    MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                    // The reason arrives as a plain string and is turned into a
                    // ValidationExceptionReason through fromValue.
                    REASON_DESCRIPTOR.index -> builder.reason = deserializeString().let { ValidationExceptionReason.fromValue(it) }
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
}
