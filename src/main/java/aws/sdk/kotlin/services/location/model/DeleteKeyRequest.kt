/*
 * Names a key to delete, with an optional forceDelete flag, and is built through the companion
 * invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteKeyRequest private constructor(builder: Builder) {
    val forceDelete: Boolean? = builder.forceDelete
    /**
     * keyName is required, and build throws IllegalArgumentException without it. A forceDelete
     * left null is kept null, not turned into false.
     */
    val keyName: String = requireNotNull(builder.keyName) { "A non-null value must be provided for keyName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteKeyRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var forceDelete: Boolean? = null
        var keyName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteKeyRequest = DeleteKeyRequest(this)
    }
}
