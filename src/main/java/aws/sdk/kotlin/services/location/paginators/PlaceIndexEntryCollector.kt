package aws.sdk.kotlin.services.location.paginators

import aws.sdk.kotlin.services.location.model.ListPlaceIndexesResponse
import aws.sdk.kotlin.services.location.model.ListPlaceIndexesResponseEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] intended for flat-mapping [ListPlaceIndexesResponse] into [ListPlaceIndexesResponseEntry].
 *
 * @param T The type of pagination response.
 * @param collector The [FlowCollector] that collects individual [ListPlaceIndexesResponseEntry].
 */
public class PlaceIndexEntryCollector<T>(private val collector: FlowCollector<ListPlaceIndexesResponseEntry>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a ListPlaceIndexesResponse throws ClassCastException, because T is
        // not checked.
        val listPlaceIndexesResponse = value as ListPlaceIndexesResponse
        listPlaceIndexesResponse.entries?.forEach {
            // This suspends until downstream returns, so entries arrive one at a time in page
            // order.
            collector.emit(it)
        }
    }
}
