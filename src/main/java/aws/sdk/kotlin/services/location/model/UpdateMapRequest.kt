/*
 * Holds a map update with a required mapName and optional description and configurationUpdate,
 * built through invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class UpdateMapRequest private constructor(builder: Builder) {
    /**
     * A MapConfigurationUpdate built separately, and null leaves it out of this request object.
     */
    val configurationUpdate: MapConfigurationUpdate? = builder.configurationUpdate
    val description: String? = builder.description
    /**
     * Throws IllegalArgumentException when mapName is null.
     */
    val mapName: String = requireNotNull(builder.mapName) { "A non-null value must be provided for mapName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateMapRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var configurationUpdate: MapConfigurationUpdate? = null
        var description: String? = null
        var mapName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateMapRequest = UpdateMapRequest(this)
    }
}
