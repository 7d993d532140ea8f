/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * key under which a field is written and read in JSON.
 */
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor

class JsonSerialName(val name: String) : FieldTrait

/** The JSON key of a field, or null for a descriptor without one (a list element). */
internal val SdkFieldDescriptor.jsonName: String?
    get() = traits.filterIsInstance<JsonSerialName>().firstOrNull()?.name
