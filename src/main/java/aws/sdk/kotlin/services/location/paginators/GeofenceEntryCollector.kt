package aws.sdk.kotlin.services.location.paginators

import aws.sdk.kotlin.services.location.model.ListGeofenceResponseEntry
import aws.sdk.kotlin.services.location.model.ListGeofencesResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] intended for flat-mapping [ListGeofencesResponse] into [ListGeofenceResponseEntry].
 *
 * @param T The type of pagination response.
 * @param collector The [FlowCollector] that collects individual [ListGeofenceResponseEntry].
 */
public class GeofenceEntryCollector<T>(private val collector: FlowCollector<ListGeofenceResponseEntry>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a ListGeofencesResponse throws ClassCastException here, because T
        // is not checked.
        val listGeofencesResponse = value as ListGeofencesResponse
        // A page with null entries emits nothing. Otherwise its entries go downstream in page
        // order.
        listGeofencesResponse.entries?.forEach {
            collector.emit(it)
        }
    }
}
