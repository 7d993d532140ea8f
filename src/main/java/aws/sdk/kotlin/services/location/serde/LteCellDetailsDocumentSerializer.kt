/*
 * Writes an LteCellDetails as a JSON object. The descriptors give each property its JSON key and
 * kind, and serializeStruct emits the fields. CellId, Mcc and Mnc are always written, while the
 * other seven are written only when non-null, so an absent property produces no key rather than a
 * null value. The nested LocalId is written by serializeLteLocalIdDocument, and each
 * NetworkMeasurements element by serializeLteNetworkMeasurementsDocument.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.LteCellDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeLteCellDetailsDocument(serializer: Serializer, input: LteCellDetails) {
    
    val CELLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("CellId"))
    val LOCALID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LocalId"))
    val MCC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Mcc"))
    val MNC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Mnc"))
    val NETWORKMEASUREMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("NetworkMeasurements"))
    val NRCAPABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("NrCapable"))
    val RSRP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Rsrp"))
    // Rsrq is the only Float field; every other numeric field here is declared as Integer.
    val RSRQ_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Rsrq"))
    val TAC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Tac"))
    val TIMINGADVANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("TimingAdvance"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CELLID_DESCRIPTOR)
        field(LOCALID_DESCRIPTOR)
        field(MCC_DESCRIPTOR)
        field(MNC_DESCRIPTOR)
        field(NETWORKMEASUREMENTS_DESCRIPTOR)
        field(NRCAPABLE_DESCRIPTOR)
        field(RSRP_DESCRIPTOR)
        field(RSRQ_DESCRIPTOR)
        field(TAC_DESCRIPTOR)
        field(TIMINGADVANCE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // These three are passed straight to field with no null check, unlike the optional
        // properties written after them.
        field(CELLID_DESCRIPTOR, input.cellId)
        field(MCC_DESCRIPTOR, input.mcc)
        field(MNC_DESCRIPTOR, input.mnc)
        // The function reference lets the struct writer delegate the nested object's keys to the
        // LocalId serializer.
        input.localId?.let { field(LOCALID_DESCRIPTOR, it, ::serializeLteLocalIdDocument) }
        // Only a null list omits the key; an empty list still writes NetworkMeasurements as an
        // empty array, because the loop simply runs zero times.
        input.networkMeasurements?.let { list0 ->
            listField(NETWORKMEASUREMENTS_DESCRIPTOR) {
                for (el0 in list0) {
                    // Wrapping each element with asSdkSerializable lets the list writer call the
                    // measurements serializer once per element.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeLteNetworkMeasurementsDocument))
                }
            }
        }
        input.timingAdvance?.let { field(TIMINGADVANCE_DESCRIPTOR, it) }
        input.nrCapable?.let { field(NRCAPABLE_DESCRIPTOR, it) }
        input.rsrp?.let { field(RSRP_DESCRIPTOR, it) }
        input.rsrq?.let { field(RSRQ_DESCRIPTOR, it) }
        input.tac?.let { field(TAC_DESCRIPTOR, it) }
    }
}
