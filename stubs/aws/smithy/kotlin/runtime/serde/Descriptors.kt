/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * descriptors of a serialized structure. A field descriptor names its kind and traits (such as its
 * JSON name); an object descriptor lists its fields, and each field's index is its position in
 * that list.
 */
package aws.smithy.kotlin.runtime.serde

enum class SerialKind {
    Blob,
    Boolean,
    Double,
    Float,
    Integer,
    List,
    Map,
    String,
    Struct,
    Timestamp,
}

/** Marks a class that can be attached to a field descriptor, such as its JSON name. */
interface FieldTrait

class SdkFieldDescriptor(val kind: SerialKind, vararg traits: FieldTrait) {
    internal val traits: List<FieldTrait> = traits.toList()

    /** Position in the object descriptor that registered this field; -1 until registered. */
    var index: Int = -1
        internal set
}

class SdkObjectDescriptor private constructor(internal val fields: List<SdkFieldDescriptor>) {
    class Builder internal constructor() {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields.add(descriptor)
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor =
            SdkObjectDescriptor(Builder().apply(block).fields.toList())

        operator fun invoke(block: Builder.() -> Unit): SdkObjectDescriptor = build(block)
    }
}
