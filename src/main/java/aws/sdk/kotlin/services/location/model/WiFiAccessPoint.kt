/*
 * Holds a Wi-Fi access point reading with two required values, which the invoke block sets and
 * build checks.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class WiFiAccessPoint private constructor(builder: Builder) {
    /**
     * If the block leaves macAddress or rss null, requireNotNull throws IllegalArgumentException
     * during build, so no instance exists with a missing value.
     */
    val macAddress: String = requireNotNull(builder.macAddress) { "A non-null value must be provided for macAddress" }
    val rss: Int = requireNotNull(builder.rss) { "A non-null value must be provided for rss" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): WiFiAccessPoint = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var macAddress: String? = null
        var rss: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): WiFiAccessPoint = WiFiAccessPoint(this)
    }
}
