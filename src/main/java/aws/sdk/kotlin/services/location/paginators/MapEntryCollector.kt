package aws.sdk.kotlin.services.location.paginators

import aws.sdk.kotlin.services.location.model.ListMapsResponse
import aws.sdk.kotlin.services.location.model.ListMapsResponseEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] intended for flat-mapping [ListMapsResponse] into [ListMapsResponseEntry].
 *
 * @param T The type of pagination response.
 * @param collector The [FlowCollector] that collects individual [ListMapsResponseEntry].
 */
public class MapEntryCollector<T>(private val collector: FlowCollector<ListMapsResponseEntry>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value other than a ListMapsResponse throws ClassCastException, whatever T is.
        val listMapsResponse = value as ListMapsResponse
        // A page with null entries is skipped. Entries keep their page order.
        listMapsResponse.entries?.forEach {
            collector.emit(it)
        }
    }
}
