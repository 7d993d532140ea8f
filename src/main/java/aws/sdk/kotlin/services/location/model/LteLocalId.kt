/*
 * Holds two required integers, earfcn and pci, set on a Builder inside the block given to invoke.
 * build passes that Builder to the private constructor, which reads each field once.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class LteLocalId private constructor(builder: Builder) {
    /**
     * Construction throws IllegalArgumentException if earfcn or pci is still null. earfcn is
     * checked first, so with both unset the message names earfcn.
     */
    val earfcn: Int = requireNotNull(builder.earfcn) { "A non-null value must be provided for earfcn" }
    val pci: Int = requireNotNull(builder.pci) { "A non-null value must be provided for pci" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): LteLocalId = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var earfcn: Int? = null
        var pci: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): LteLocalId = LteLocalId(this)
    }
}
