/*
 * Holds a required style plus optional customLayers and politicalView, built through invoke or the
 * internal Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class MapConfiguration private constructor(builder: Builder) {
    val customLayers: List<String>? = builder.customLayers
    val politicalView: String? = builder.politicalView
    /**
     * Throws IllegalArgumentException when style is null, while an empty string passes.
     */
    val style: String = requireNotNull(builder.style) { "A non-null value must be provided for style" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): MapConfiguration = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var customLayers: List<String>? = null
        var politicalView: String? = null
        var style: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MapConfiguration = MapConfiguration(this)

        /**
         * Replaces a null style with an empty string and returns the same Builder, so a build that
         * follows does not throw for style. A style already set is left as it is, and so are both
         * optional fields.
         */
        internal fun correctErrors(): Builder {
            if (style == null) style = ""
            return this
        }
    }
}
