/*
 * Writes an LteNetworkMeasurements value as one structured object through the given Serializer.
 * Five field descriptors give each wire key and kind, an object descriptor groups them, and
 * serializeStruct writes each input value against its descriptor; all the descriptors are rebuilt
 * on every call.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LteNetworkMeasurements
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeLteNetworkMeasurementsDocument(
    serializer: Serializer,
    input: LteNetworkMeasurements
) {
    val CELLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("CellId"))
    val EARFCN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Earfcn"))
    val PCI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Pci"))
    val RSRP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Rsrp"))
    // Rsrq is the only field declared with the Float kind; the other four are Integer.
    val RSRQ_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Rsrq"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CELLID_DESCRIPTOR)
        field(EARFCN_DESCRIPTOR)
        field(PCI_DESCRIPTOR)
        field(RSRP_DESCRIPTOR)
        field(RSRQ_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(EARFCN_DESCRIPTOR, input.earfcn)
        field(CELLID_DESCRIPTOR, input.cellId)
        field(PCI_DESCRIPTOR, input.pci)
        // Rsrp and Rsrq are written only when non-null, so a null value drops the key entirely
        // rather than writing a JSON null, while the first three fields are always written.
        input.rsrp?.also{ field(RSRP_DESCRIPTOR, it) }
        input.rsrq?.also{ field(RSRQ_DESCRIPTOR, it) }
    }
}
