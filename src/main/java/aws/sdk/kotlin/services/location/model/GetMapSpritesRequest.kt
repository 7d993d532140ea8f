/*
 * Request model whose companion invoke creates a Builder, runs the caller's block on it and builds
 * right away. Both fileName and mapName must be set, or construction throws.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetMapSpritesRequest private constructor(builder: Builder) {
    /**
     * Fields initialize top to bottom. If neither fileName nor mapName is set, the
     * IllegalArgumentException therefore names fileName first.
     */
    val fileName: String = requireNotNull(builder.fileName) { "A non-null value must be provided for fileName" }
    val key: String? = builder.key
    val mapName: String = requireNotNull(builder.mapName) { "A non-null value must be provided for mapName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetMapSpritesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var fileName: String? = null
        var key: String? = null
        var mapName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetMapSpritesRequest = GetMapSpritesRequest(this)
    }
}
