/*
 * Pairs an optional list of SearchForTextResult with an optional SearchPlaceIndexForTextSummary,
 * both copied from the internal Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class SearchPlaceIndexForTextResponse private constructor(builder: Builder) {
    /**
     * Each SearchForTextResult in the list may hold its own Place, so one response can reach many
     * Place objects.
     */
    val results: List<SearchForTextResult>? = builder.results
    val summary: SearchPlaceIndexForTextSummary? = builder.summary

    @SdkDsl
    class Builder {
        var results: List<SearchForTextResult>? = null
        var summary: SearchPlaceIndexForTextSummary? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchPlaceIndexForTextResponse = SearchPlaceIndexForTextResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
