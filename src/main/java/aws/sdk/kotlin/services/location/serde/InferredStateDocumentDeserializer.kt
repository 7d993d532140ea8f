/*
 * Reads one InferredState object from a deserializer. Four field descriptors are registered in an
 * object descriptor. The struct loop then asks for the next field's index and dispatches on it:
 * Accuracy goes to the positional-accuracy reader, DeviationDistance and ProxyDetected are read as
 * scalars, and Position is read as a list of doubles. The loop ends when no field remains.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.InferredState
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeInferredStateDocument(deserializer: Deserializer): InferredState {
    val builder = InferredState.Builder()

    // The descriptors are rebuilt on every call. The when branches below match on the index each
    // descriptor gets once it is registered in OBJ_DESCRIPTOR.
    val ACCURACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Accuracy"))
    val DEVIATIONDISTANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("DeviationDistance"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))
    val PROXYDETECTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ProxyDetected"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCURACY_DESCRIPTOR)
        field(DEVIATIONDISTANCE_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(PROXYDETECTED_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACCURACY_DESCRIPTOR.index -> builder.accuracy = deserializePositionalAccuracyDocument(deserializer)
                DEVIATIONDISTANCE_DESCRIPTOR.index -> builder.deviationDistance = deserializeDouble()
                POSITION_DESCRIPTOR.index -> builder.position = deserializer.deserializeList(POSITION_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    // Each element must carry a value. A list such as [1.0, null] fails the whole
                    // read with DeserializationException rather than dropping the null.
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeDouble()
                            col0.add(el0)
                        } else throw DeserializationException("Invalid server response, missing required field from 'Position'.")
                    }
                    col0
                }
                PROXYDETECTED_DESCRIPTOR.index -> builder.proxyDetected = deserializeBoolean()
                // A null index means the object has no more fields. Names not among the four
                // descriptors fall to skipValue and are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
