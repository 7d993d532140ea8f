/*
 * Pairs an optional list of SearchForSuggestionsResult with an optional
 * SearchPlaceIndexForSuggestionsSummary, both taken from the internal Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class SearchPlaceIndexForSuggestionsResponse private constructor(builder: Builder) {
    /**
     * null and an empty list stay distinct values, since nothing turns one into the other.
     */
    val results: List<SearchForSuggestionsResult>? = builder.results
    val summary: SearchPlaceIndexForSuggestionsSummary? = builder.summary

    @SdkDsl
    class Builder {
        var results: List<SearchForSuggestionsResult>? = null
        var summary: SearchPlaceIndexForSuggestionsSummary? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchPlaceIndexForSuggestionsResponse = SearchPlaceIndexForSuggestionsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
