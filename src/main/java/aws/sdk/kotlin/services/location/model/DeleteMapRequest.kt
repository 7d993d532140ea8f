/*
 * Names the map to delete. The companion invoke runs the caller's block on a new Builder, and
 * build checks the name.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteMapRequest private constructor(builder: Builder) {
    /**
     * A null mapName makes build throw IllegalArgumentException. An empty string is not rejected
     * here.
     */
    val mapName: String = requireNotNull(builder.mapName) { "A non-null value must be provided for mapName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteMapRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var mapName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteMapRequest = DeleteMapRequest(this)
    }
}
