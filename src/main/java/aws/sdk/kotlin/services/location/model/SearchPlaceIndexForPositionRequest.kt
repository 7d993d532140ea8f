/*
 * Holds a request with a required position and optional language and maxResults, built through
 * invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class SearchPlaceIndexForPositionRequest private constructor(builder: Builder) {
    val language: String? = builder.language
    val maxResults: Int? = builder.maxResults
    /**
     * Throws IllegalArgumentException when position is null. A list of any length, empty included,
     * passes, because its size is not checked.
     */
    val position: List<Double> = requireNotNull(builder.position) { "A non-null value must be provided for position" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): SearchPlaceIndexForPositionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var language: String? = null
        var maxResults: Int? = null
        var position: List<Double>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchPlaceIndexForPositionRequest = SearchPlaceIndexForPositionRequest(this)
    }
}
