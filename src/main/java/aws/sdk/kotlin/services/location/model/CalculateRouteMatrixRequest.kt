/*
 * Collects the inputs for a route matrix calculation. It needs a calculator name and two lists of
 * positions, and it takes optional timing, distance unit, travel mode, key and per-mode options.
 * The companion invoke runs the caller's block on a new Builder, and build passes that Builder to
 * the private constructor, which reads each field once.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class CalculateRouteMatrixRequest private constructor(builder: Builder) {
    val calculatorName: String = requireNotNull(builder.calculatorName) { "A non-null value must be provided for calculatorName" }
    val carModeOptions: CalculateRouteCarModeOptions? = builder.carModeOptions
    /**
     * departNow and departureTime are both optional and are not checked against each other here.
     * Likewise, carModeOptions and truckModeOptions may both be set.
     */
    val departNow: Boolean? = builder.departNow
    /**
     * Each inner list is one position. Only the outer list is null-checked, so an empty list, or
     * inner lists of any length, pass build.
     */
    val departurePositions: List<List<Double>> = requireNotNull(builder.departurePositions) { "A non-null value must be provided for departurePositions" }
    val departureTime: Instant? = builder.departureTime
    val destinationPositions: List<List<Double>> = requireNotNull(builder.destinationPositions) { "A non-null value must be provided for destinationPositions" }
    /**
     * DistanceUnit defines no named values, so any unit made through fromValue is held as
     * SdkUnknown with its string.
     */
    val distanceUnit: DistanceUnit? = builder.distanceUnit
    val key: String? = builder.key
    val travelMode: TravelMode? = builder.travelMode
    val truckModeOptions: CalculateRouteTruckModeOptions? = builder.truckModeOptions

    companion object {
        operator fun invoke(block: Builder.() -> Unit): CalculateRouteMatrixRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var calculatorName: String? = null
        var carModeOptions: CalculateRouteCarModeOptions? = null
        var departNow: Boolean? = null
        var departurePositions: List<List<Double>>? = null
        var departureTime: Instant? = null
        var destinationPositions: List<List<Double>>? = null
        var distanceUnit: DistanceUnit? = null
        var key: String? = null
        var travelMode: TravelMode? = null
        var truckModeOptions: CalculateRouteTruckModeOptions? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CalculateRouteMatrixRequest = CalculateRouteMatrixRequest(this)
    }
}
