/*
 * Request for listing the geofences of a collection. collectionName is mandatory, and the
 * companion invoke builds immediately after the DSL block runs.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListGeofencesRequest private constructor(builder: Builder) {
    /**
     * If this is left null, build() throws IllegalArgumentException with the message shown.
     */
    val collectionName: String = requireNotNull(builder.collectionName) { "A non-null value must be provided for collectionName" }
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListGeofencesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var collectionName: String? = null
        var maxResults: Int? = null
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListGeofencesRequest = ListGeofencesRequest(this)
    }
}
