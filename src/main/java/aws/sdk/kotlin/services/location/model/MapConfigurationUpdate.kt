/*
 * Holds two optional values, customLayers and politicalView, copied from a Builder filled in the
 * block passed to invoke. Neither is required, so an empty block builds an object with both null.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class MapConfigurationUpdate private constructor(builder: Builder) {
    /**
     * The list reference is kept as given, not copied.
     */
    val customLayers: List<String>? = builder.customLayers
    val politicalView: String? = builder.politicalView

    companion object {
        operator fun invoke(block: Builder.() -> Unit): MapConfigurationUpdate = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var customLayers: List<String>? = null
        var politicalView: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MapConfigurationUpdate = MapConfigurationUpdate(this)
    }
}
