/*
 * Carries a tracker name and the device ids for a batch delete of position history. The companion
 * invoke runs the caller's block on a new Builder and then calls build.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class BatchDeleteDevicePositionHistoryRequest private constructor(builder: Builder) {
    /**
     * Both fields are required, so build throws IllegalArgumentException when either is null. An
     * empty deviceIds list is not rejected here.
     */
    val deviceIds: List<String> = requireNotNull(builder.deviceIds) { "A non-null value must be provided for deviceIds" }
    val trackerName: String = requireNotNull(builder.trackerName) { "A non-null value must be provided for trackerName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): BatchDeleteDevicePositionHistoryRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var deviceIds: List<String>? = null
        var trackerName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchDeleteDevicePositionHistoryRequest = BatchDeleteDevicePositionHistoryRequest(this)
    }
}
