/*
 * Holds a key update request in which only keyName is required. build hands the Builder filled
 * through invoke to the private constructor, which copies each field once in declaration order.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class UpdateKeyRequest private constructor(builder: Builder) {
    val description: String? = builder.description
    val expireTime: Instant? = builder.expireTime
    val forceUpdate: Boolean? = builder.forceUpdate
    /**
     * Throws IllegalArgumentException when keyName is null, even if every other field is set.
     */
    val keyName: String = requireNotNull(builder.keyName) { "A non-null value must be provided for keyName" }
    /**
     * expireTime and noExpiry are copied independently, and nothing here stops both from being
     * set.
     */
    val noExpiry: Boolean? = builder.noExpiry
    val restrictions: ApiKeyRestrictions? = builder.restrictions

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateKeyRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var description: String? = null
        var expireTime: Instant? = null
        var forceUpdate: Boolean? = null
        var keyName: String? = null
        var noExpiry: Boolean? = null
        var restrictions: ApiKeyRestrictions? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateKeyRequest = UpdateKeyRequest(this)
    }
}
