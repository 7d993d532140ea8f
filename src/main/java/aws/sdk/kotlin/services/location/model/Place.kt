/*
 * Holds the values of one place, every one of them nullable, copied from a Builder when build
 * runs. Place has no companion invoke and its Builder constructor is internal, so only code in the
 * same module can create one. No field is required, so an empty Builder builds a Place with all
 * fields null and nothing is checked.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class Place private constructor(builder: Builder) {
    val addressNumber: String? = builder.addressNumber
    /**
     * categories and supplementalCategories keep the list references they were given, without
     * copying.
     */
    val categories: List<String>? = builder.categories
    val country: String? = builder.country
    val geometry: PlaceGeometry? = builder.geometry
    val interpolated: Boolean? = builder.interpolated
    val label: String? = builder.label
    val municipality: String? = builder.municipality
    val neighborhood: String? = builder.neighborhood
    val postalCode: String? = builder.postalCode
    val region: String? = builder.region
    val street: String? = builder.street
    val subMunicipality: String? = builder.subMunicipality
    val subRegion: String? = builder.subRegion
    val supplementalCategories: List<String>? = builder.supplementalCategories
    val timeZone: TimeZone? = builder.timeZone
    val unitNumber: String? = builder.unitNumber
    val unitType: String? = builder.unitType

    @SdkDsl
    class Builder {
        var addressNumber: String? = null
        var categories: List<String>? = null
        var country: String? = null
        var geometry: PlaceGeometry? = null
        var interpolated: Boolean? = null
        var label: String? = null
        var municipality: String? = null
        var neighborhood: String? = null
        var postalCode: String? = null
        var region: String? = null
        var street: String? = null
        var subMunicipality: String? = null
        var subRegion: String? = null
        var supplementalCategories: List<String>? = null
        var timeZone: TimeZone? = null
        var unitNumber: String? = null
        var unitType: String? = null

        @PublishedApi
        internal constructor()

        /**
         * Each call creates a new Place, so two builds from the same Builder give two distinct
         * objects. They compare unequal, because Place keeps the identity equals inherited from
         * Any.
         */
        @PublishedApi
        internal fun build(): Place = Place(this)

        /**
         * Returns the same Builder unchanged, since no field is required and there is nothing to
         * fill in before build.
         */
        internal fun correctErrors(): Builder = this
    }
}
