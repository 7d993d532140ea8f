/*
 * Describes one tile fetch: mapName and the x, y and z coordinates, all required strings, plus an
 * optional key. The companion invoke runs the builder block and builds at once.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetMapTileRequest private constructor(builder: Builder) {
    val key: String? = builder.key
    val mapName: String = requireNotNull(builder.mapName) { "A non-null value must be provided for mapName" }
    /**
     * Coordinates are held as strings, not numbers. No range or format check is done here, so any
     * non-null text, such as "3" or "abc", is accepted.
     */
    val x: String = requireNotNull(builder.x) { "A non-null value must be provided for x" }
    val y: String = requireNotNull(builder.y) { "A non-null value must be provided for y" }
    val z: String = requireNotNull(builder.z) { "A non-null value must be provided for z" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetMapTileRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var key: String? = null
        var mapName: String? = null
        var x: String? = null
        var y: String? = null
        var z: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetMapTileRequest = GetMapTileRequest(this)
    }
}
