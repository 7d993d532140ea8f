/*
 * Carries a required collection name plus an optional description, kmsKeyId and tag map. The
 * companion invoke builds it from the caller's block.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class CreateGeofenceCollectionRequest private constructor(builder: Builder) {
    /**
     * Only collectionName is required, and build throws IllegalArgumentException when it is null.
     * The three optional fields pass through as set, including an empty tags map.
     */
    val collectionName: String = requireNotNull(builder.collectionName) { "A non-null value must be provided for collectionName" }
    val description: String? = builder.description
    val kmsKeyId: String? = builder.kmsKeyId
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CreateGeofenceCollectionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var collectionName: String? = null
        var description: String? = null
        var kmsKeyId: String? = null
        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateGeofenceCollectionRequest = CreateGeofenceCollectionRequest(this)
    }
}
