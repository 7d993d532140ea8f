/*
 * Holds the lists that restrict a key. The companion invoke runs the caller's block on a new
 * Builder, and build passes that Builder to the private constructor, which reads each field once.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ApiKeyRestrictions private constructor(builder: Builder) {
    /**
     * allowActions and allowResources go through requireNotNull, so leaving either unset makes
     * build throw IllegalArgumentException. Only allowReferers may stay null.
     */
    val allowActions: List<String> = requireNotNull(builder.allowActions) { "A non-null value must be provided for allowActions" }
    val allowReferers: List<String>? = builder.allowReferers
    val allowResources: List<String> = requireNotNull(builder.allowResources) { "A non-null value must be provided for allowResources" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ApiKeyRestrictions = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var allowActions: List<String>? = null
        var allowReferers: List<String>? = null
        var allowResources: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ApiKeyRestrictions = ApiKeyRestrictions(this)
    }
}
