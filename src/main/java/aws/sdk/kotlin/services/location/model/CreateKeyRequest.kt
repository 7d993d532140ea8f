/*
 * Carries a required key name and an optional description, expiry settings, ApiKeyRestrictions and
 * tags. The companion invoke applies the caller's block to a new Builder and builds the request.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class CreateKeyRequest private constructor(builder: Builder) {
    val description: String? = builder.description
    /**
     * expireTime and noExpiry are both optional, and this class does not check them against each
     * other, so both or neither may be set.
     */
    val expireTime: Instant? = builder.expireTime
    val keyName: String = requireNotNull(builder.keyName) { "A non-null value must be provided for keyName" }
    val noExpiry: Boolean? = builder.noExpiry
    /**
     * Any non-null restrictions value has already passed the required-field checks in
     * ApiKeyRestrictions, because that class can only be built through them.
     */
    val restrictions: ApiKeyRestrictions? = builder.restrictions
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateKeyRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var description: String? = null
        var expireTime: Instant? = null
        var keyName: String? = null
        var noExpiry: Boolean? = null
        var restrictions: ApiKeyRestrictions? = null
        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateKeyRequest = CreateKeyRequest(this)
    }
}
