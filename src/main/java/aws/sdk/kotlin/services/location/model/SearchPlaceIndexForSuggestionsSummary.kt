/*
 * Holds eight optional values copied one for one from the internal Builder, with the same names
 * and types as SearchPlaceIndexForTextSummary. Nothing is checked at build time and correctErrors
 * leaves the Builder as it is, so any combination of nulls builds.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class SearchPlaceIndexForSuggestionsSummary private constructor(builder: Builder) {
    /**
     * biasPosition and filterBBox keep the list references they were given, and their lengths are
     * not checked.
     */
    val biasPosition: List<Double>? = builder.biasPosition
    val dataSource: String? = builder.dataSource
    val filterBBox: List<Double>? = builder.filterBBox
    val filterCategories: List<String>? = builder.filterCategories
    val filterCountries: List<String>? = builder.filterCountries
    val language: String? = builder.language
    /**
     * Any Int is accepted, including zero or a negative value.
     */
    val maxResults: Int? = builder.maxResults
    val text: String? = builder.text

    @SdkDsl
    class Builder {
        var biasPosition: List<Double>? = null
        var dataSource: String? = null
        var filterBBox: List<Double>? = null
        var filterCategories: List<String>? = null
        var filterCountries: List<String>? = null
        var language: String? = null
        var maxResults: Int? = null
        var text: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchPlaceIndexForSuggestionsSummary = SearchPlaceIndexForSuggestionsSummary(this)

        internal fun correctErrors(): Builder = this
    }
}
