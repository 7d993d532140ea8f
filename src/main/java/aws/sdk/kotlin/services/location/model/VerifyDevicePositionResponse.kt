/*
 * Holds the result of a device-position check as four read-only, nullable values copied once from
 * a Builder when build runs; a field never set on the builder stays null in the response.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class VerifyDevicePositionResponse private constructor(builder: Builder) {
    val deviceId: String? = builder.deviceId
    val inferredState: InferredState? = builder.inferredState
    val receivedTime: Instant? = builder.receivedTime
    val sampleTime: Instant? = builder.sampleTime

    @SdkDsl
    class Builder {
        var deviceId: String? = null
        var inferredState: InferredState? = null
        var receivedTime: Instant? = null
        var sampleTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): VerifyDevicePositionResponse = VerifyDevicePositionResponse(this)

        /**
         * correctErrors changes nothing and returns the same builder, so calling it before build
         * leaves every unset field null.
         */
        internal fun correctErrors(): Builder = this
    }
}
