/*
 * Request built through the companion invoke DSL. Only mapName is required, and key may stay null.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetMapStyleDescriptorRequest private constructor(builder: Builder) {
    val key: String? = builder.key
    /**
     * requireNotNull throws IllegalArgumentException with this message when build() runs before
     * mapName is assigned.
     */
    val mapName: String = requireNotNull(builder.mapName) { "A non-null value must be provided for mapName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetMapStyleDescriptorRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var key: String? = null
        var mapName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetMapStyleDescriptorRequest = GetMapStyleDescriptorRequest(this)
    }
}
