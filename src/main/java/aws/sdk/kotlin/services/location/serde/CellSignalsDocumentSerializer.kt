/*
 * Writes cell signal readings as a JSON object whose single list holds one nested object per LTE
 * cell, each produced by serializeLteCellDetailsDocument through the same serializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CellSignals
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * LteCellDetails is always written, as [] when empty. Each element is written as its own nested
 * object by serializeLteCellDetailsDocument.
 */
internal fun serializeCellSignalsDocument(serializer: Serializer, input: CellSignals) {
    val LTECELLDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LteCellDetails"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LTECELLDETAILS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        listField(LTECELLDETAILS_DESCRIPTOR) {
            for (el0 in input.lteCellDetails) {
                // asSdkSerializable pairs each element with its serializer function, so
                // serializeSdkSerializable can write it as a list element. Elements keep the
                // list's order.
                serializeSdkSerializable(el0.asSdkSerializable(::serializeLteCellDetailsDocument))
            }
        }
    }
}
