/*
 * Writes an LteLocalId as a JSON object with the integer keys Earfcn and Pci, and serves as the
 * nested serializer for LocalId in serializeLteCellDetailsDocument. Both fields are written with
 * no null check, so every call emits both keys.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LteLocalId
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeLteLocalIdDocument(serializer: Serializer, input: LteLocalId) {
    
    val EARFCN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Earfcn"))
    val PCI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Pci"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EARFCN_DESCRIPTOR)
        field(PCI_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(EARFCN_DESCRIPTOR, input.earfcn)
        field(PCI_DESCRIPTOR, input.pci)
    }
}
