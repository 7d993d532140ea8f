/*
 * Checks map, place and route operations. Request serializers are checked for method, encoded
 * path, optional key query and JSON body. Response deserializers are checked for models, raw
 * payloads with headers, and error mapping. Sprite, style-descriptor and tile responses return the
 * body bytes unparsed, along with the Cache-Control and Content-Type headers, while the other
 * responses become JSON models. The unknown fragment is spliced into bodies and nested objects to
 * show that unknown keys are skipped at every depth. placeJson with assertPlace, and summaryJson
 * with summaryValues, are paired fixtures that must be edited together.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.AccessDeniedException
import aws.sdk.kotlin.services.location.model.CalculateRouteCarModeOptions
import aws.sdk.kotlin.services.location.model.CalculateRouteMatrixRequest
import aws.sdk.kotlin.services.location.model.CalculateRouteTruckModeOptions
import aws.sdk.kotlin.services.location.model.DeleteMapRequest
import aws.sdk.kotlin.services.location.model.DeletePlaceIndexRequest
import aws.sdk.kotlin.services.location.model.DimensionUnit
import aws.sdk.kotlin.services.location.model.DistanceUnit
import aws.sdk.kotlin.services.location.model.GetMapSpritesRequest
import aws.sdk.kotlin.services.location.model.GetMapStyleDescriptorRequest
import aws.sdk.kotlin.services.location.model.GetMapTileRequest
import aws.sdk.kotlin.services.location.model.InternalServerException
import aws.sdk.kotlin.services.location.model.LocationException
import aws.sdk.kotlin.services.location.model.MapConfigurationUpdate
import aws.sdk.kotlin.services.location.model.Place
import aws.sdk.kotlin.services.location.model.ResourceNotFoundException
import aws.sdk.kotlin.services.location.model.ThrottlingException
import aws.sdk.kotlin.services.location.model.TravelMode
import aws.sdk.kotlin.services.location.model.TruckDimensions
import aws.sdk.kotlin.services.location.model.TruckWeight
import aws.sdk.kotlin.services.location.model.UpdateMapRequest
import aws.sdk.kotlin.services.location.model.ValidationException
import aws.sdk.kotlin.services.location.model.WeightUnit
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class MapPlaceRouteTest {
    /**
     * Compared directly with parsed UpdateTime values.
     */
    private val t1 = Instant.fromEpochSeconds(1_700_000_000) // 2023-11-14T22:13:20Z
    /**
     * A key-value fragment, not a whole object: the raw string starts with a quote mark before
     * Extra. It can be spliced between members or wrapped as "{$unknown}" to form a body, and its
     * value nests an array holding a null and an object.
     */
    private val unknown = """"Extra":{"x":[1,null,{"y":"z"}]}"""

    /** DeleteMap sends DELETE with the map name as one encoded segment, reads an empty 200, maps errors. */
    @Test
    fun deleteMap() {
        assertRequest(DeleteMapOperationSerializer().request(DeleteMapRequest { mapName = "a/b c" }), HttpMethod.DELETE, "/maps/v0/maps/a%2Fb%20c")
        // A 200 body with nothing but unknown keys must deserialize without an error.
        DeleteMapOperationDeserializer().answer(200, "{$unknown}")
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "no map") {
            DeleteMapOperationDeserializer().answer(404, """{"message":"no map"}""", "X-Amzn-Errortype" to "ResourceNotFoundException")
        }
    }

    /** UpdateMap sends PATCH with the configuration update (custom layers) and reads the map's ARN, name and time. */
    @Test
    fun updateMap() {
        val b = UpdateMapOperationSerializer().request(UpdateMapRequest {
            mapName = "a/b c"; description = "d"
            configurationUpdate = MapConfigurationUpdate { customLayers = listOf("POI", "Transit"); politicalView = "IND" }
        })
        // The map name appears only in the path. The expected JSON puts PoliticalView before
        // CustomLayers, and ConfigurationUpdate before Description.
        assertRequest(b, HttpMethod.PATCH, "/maps/v0/maps/a%2Fb%20c",
            """{"ConfigurationUpdate":{"PoliticalView":"IND","CustomLayers":["POI","Transit"]},"Description":"d"}""")
        // The unknown fragment sits between known members, and it must not disturb them.
        val r = UpdateMapOperationDeserializer().answer(200, """{"MapArn":"arn:m","MapName":"m1",$unknown,"UpdateTime":"2023-11-14T22:13:20Z"}""")
        assertEquals(listOf("arn:m", "m1", t1), listOf(r.mapArn, r.mapName, r.updateTime))
        assertServiceError<AccessDeniedException>("AccessDeniedException", "denied") {
            // The code comes from the body's "code" field, with no header.
            UpdateMapOperationDeserializer().answer(403, """{"code":"AccessDeniedException","message":"denied"}""")
        }
    }

    /** UpdateMap with nothing to update sends an empty object, and an empty layer list as []. */
    @Test
    fun updateMapLeavesOutNulls() {
        val serializer = UpdateMapOperationSerializer()
        // With neither description nor configurationUpdate set, the body is "{}".
        assertEquals("{}", serializer.request(UpdateMapRequest { mapName = "m" }).bodyText)
        val b = serializer.request(UpdateMapRequest { mapName = "m"; configurationUpdate = MapConfigurationUpdate { customLayers = emptyList() } })
        // An empty list is written as [] inside the nested object, not left out.
        assertEquals("""{"ConfigurationUpdate":{"CustomLayers":[]}}""", b.bodyText)
    }

    /** GetMapSprites: path with file name, key set and unset; body and headers come back as they came. */
    @Test
    fun getMapSprites() {
        val s = GetMapSpritesOperationSerializer()
        // The "@" in the file name is encoded as %40 in the last path segment.
        assertRequest(s.request(GetMapSpritesRequest { mapName = "a/b c"; fileName = "sprites@2x.png" }),
            HttpMethod.GET, "/maps/v0/maps/a%2Fb%20c/sprites/sprites%402x.png")
        // Each of "/", "+" and "=" in the key is percent-encoded (%2F, %2B, %3D). Encoding "+"
        // keeps it from being read as a space in the query.
        assertEquals("/maps/v0/maps/m1/sprites/sprites.json?key=v1.p%2Fk%2B%3D",
            s.request(GetMapSpritesRequest { mapName = "m1"; fileName = "sprites.json"; key = "v1.p/k+=" }).url.toString())
        // The body is kept as raw bytes. encodeToByteArray gives the UTF-8 bytes of the same text,
        // and the blob must match them byte for byte.
        val r = GetMapSpritesOperationDeserializer().answer(200, "\u0089PNG", "Cache-Control" to "max-age=60", "Content-Type" to "image/png")
        assertContentEquals("\u0089PNG".encodeToByteArray(), r.blob)
        // The two response headers are copied into cacheControl and contentType.
        assertEquals(listOf("max-age=60", "image/png"), listOf(r.cacheControl, r.contentType))
        assertServiceError<ThrottlingException>("ThrottlingException", "slow down") {
            GetMapSpritesOperationDeserializer().answer(429, """{"message":"slow down"}""", "X-Amzn-Errortype" to "ThrottlingException")
        }
    }

    /** GetMapStyleDescriptor: path, key set and unset; body and headers as they came, missing headers null. */
    @Test
    fun getMapStyleDescriptor() {
        val s = GetMapStyleDescriptorOperationSerializer()
        assertRequest(s.request(GetMapStyleDescriptorRequest { mapName = "a/b c" }), HttpMethod.GET, "/maps/v0/maps/a%2Fb%20c/style-descriptor")
        // The space in the key is encoded as %20 in the query, giving key=k%201.
        assertEquals("/maps/v0/maps/m1/style-descriptor?key=k%201",
            s.request(GetMapStyleDescriptorRequest { mapName = "m1"; key = "k 1" }).url.toString())
        val d = GetMapStyleDescriptorOperationDeserializer()
        // The JSON body is not parsed. The blob holds the text exactly as sent.
        val r = d.answer(200, """{"version":8}""", "Cache-Control" to "no-cache", "Content-Type" to "application/json")
        assertEquals(listOf("""{"version":8}""", "no-cache", "application/json"), listOf(r.blob?.decodeToString(), r.cacheControl, r.contentType))
        val bare = d.answer(200, null)
        // A null body with no headers gives null for all three members, not empty values.
        assertEquals(listOf(null, null, null), listOf(bare.blob, bare.cacheControl, bare.contentType))
        assertServiceError<InternalServerException>("InternalServerException", "boom") {
            // The "aws#" namespace prefix is dropped from "__type".
            d.answer(500, """{"__type":"aws#InternalServerException","message":"boom"}""")
        }
    }

    /** GetMapTile puts z before x and y, key set and unset; body and headers as they came. */
    @Test
    fun getMapTile() {
        val s = GetMapTileOperationSerializer()
        // The tile path orders z before x and y, so z=3, x=5, y=2 gives /tiles/3/5/2.
        assertRequest(s.request(GetMapTileRequest { mapName = "a/b c"; z = "3"; x = "5"; y = "2" }), HttpMethod.GET, "/maps/v0/maps/a%2Fb%20c/tiles/3/5/2")
        assertEquals("/maps/v0/maps/m1/tiles/3/5/2?key=v1.pk",
            s.request(GetMapTileRequest { mapName = "m1"; z = "3"; x = "5"; y = "2"; key = "v1.pk" }).url.toString())
        val r = GetMapTileOperationDeserializer().answer(200, "tile-bytes", "Cache-Control" to "max-age=3600", "Content-Type" to "application/vnd.mapbox-vector-tile")
        assertEquals(listOf("tile-bytes", "max-age=3600", "application/vnd.mapbox-vector-tile"), listOf(r.blob?.decodeToString(), r.cacheControl, r.contentType))
        assertServiceError<ValidationException>("ValidationException", "bad tile") {
            // The extra fields reason and fieldList are present, but only the type, code and
            // message are checked.
            GetMapTileOperationDeserializer().answer(400, """{"message":"bad tile","reason":"Other","fieldList":[]}""", "X-Amzn-Errortype" to "ValidationException")
        }
    }

    /** An unmapped code gives a plain LocationException; an unparseable error body one with its cause and no code. */
    @Test
    fun errorFallbacks() {
        // GetMapTile has no mapping for ConflictException, so it is expected as the base
        // LocationException.
        assertServiceError<LocationException>("ConflictException", "taken") {
            GetMapTileOperationDeserializer().answer(409, """{"message":"taken"}""", "X-Amzn-Errortype" to "ConflictException")
        }
        // "<html>" cannot be parsed as an error body. The result keeps the parse failure as its
        // cause and has no error code.
        val ex = assertFailsWith<LocationException> { GetMapTileOperationDeserializer().answer(500, "<html>") }
        assertEquals("Failed to parse response as 'restJson1' error", ex.message)
        assertTrue(ex.cause != null)
        assertNull(ex.sdkErrorMetadata.errorCode)
    }

    /** DeletePlaceIndex sends DELETE with the index name as one encoded segment, reads an empty 200, maps errors. */
    @Test
    fun deletePlaceIndex() {
        assertRequest(DeletePlaceIndexOperationSerializer().request(DeletePlaceIndexRequest { indexName = "a/b c" }), HttpMethod.DELETE, "/places/v0/indexes/a%2Fb%20c")
        // Only unknown keys are present, and the call must still succeed.
        DeletePlaceIndexOperationDeserializer().answer(200, "{$unknown}")
        assertServiceError<AccessDeniedException>("AccessDeniedException", "denied") {
            DeletePlaceIndexOperationDeserializer().answer(403, """{"message":"denied"}""", "X-Amzn-Errortype" to "AccessDeniedException")
        }
    }

    /** UpdatePlaceIndex reads the index's ARN, name and update time. */
    @Test
    fun updatePlaceIndexResponse() {
        // The unknown fragment comes first, before the known members.
        val r = UpdatePlaceIndexOperationDeserializer().answer(200, """{$unknown,"IndexArn":"arn:i","IndexName":"i1","UpdateTime":"2023-11-14T22:13:20Z"}""")
        assertEquals(listOf("arn:i", "i1", t1), listOf(r.indexArn, r.indexName, r.updateTime))
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "no index") {
            UpdatePlaceIndexOperationDeserializer().answer(404, """{"code":"ResourceNotFoundException","message":"no index"}""")
        }
    }

    /**
     * The fixture holds nulls inside Categories, Geometry.Point and SupplementalCategories, and
     * the unknown fragment inside Geometry, at the top level and inside TimeZone. Each must be
     * dropped or skipped.
     */
    private val placeJson = """{"AddressNumber":"12","Categories":["AddressType",null,"PointOfInterestType"],"Country":"CAN",""" +
        """"Geometry":{"Point":[-123.1,null,49.2],$unknown},"Interpolated":true,"Label":"12 Main St, Vancouver","Municipality":"Vancouver",""" +
        """"Neighborhood":"Gastown","PostalCode":"V6B 1A1","Region":"BC","Street":"Main St","SubMunicipality":"Downtown",""" +
        """"SubRegion":"Metro","SupplementalCategories":["s1",null,"s2"],$unknown,""" +
        """"TimeZone":{"Name":"America/Vancouver","Offset":-28800,$unknown},"UnitNumber":"5","UnitType":"Suite"}"""

    /**
     * Compares all eighteen fields as one list, so a failure shows every value side by side. It
     * takes Place?, so a missing place shows up as a list of nulls rather than an exception. The
     * expected point [-123.1, 49.2] is what remains after the null is dropped, and the offset
     * -28800 is read as an Int.
     */
    private fun assertPlace(p: Place?) {
        assertEquals(
            listOf("12", listOf("AddressType", "PointOfInterestType"), "CAN", listOf(-123.1, 49.2), true, "12 Main St, Vancouver", "Vancouver",
                "Gastown", "V6B 1A1", "BC", "Main St", "Downtown", "Metro", listOf("s1", "s2"), "America/Vancouver", -28800, "5", "Suite"),
            listOf(p?.addressNumber, p?.categories, p?.country, p?.geometry?.point, p?.interpolated, p?.label, p?.municipality,
                p?.neighborhood, p?.postalCode, p?.region, p?.street, p?.subMunicipality, p?.subRegion, p?.supplementalCategories,
                p?.timeZone?.name, p?.timeZone?.offset, p?.unitNumber, p?.unitType),
        )
    }

    /** GetPlace reads a place with geometry, categories and time zone, dropping null list elements. */
    @Test
    fun getPlaceResponse() {
        // The place sits inside a wrapper object, after an unknown member.
        assertPlace(GetPlaceOperationDeserializer().answer(200, """{$unknown,"Place":$placeJson}""").place)
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "no place") {
            GetPlaceOperationDeserializer().answer(404, """{"message":"no place"}""", "X-Amzn-Errortype" to "ResourceNotFoundException")
        }
    }

    /**
     * BiasPosition and FilterCategories each hold a null that must be dropped. FilterBBox keeps
     * its four numbers, and MaxResults is read as the Int 5.
     */
    private val summaryJson = """{"BiasPosition":[-123.1,null,49.2],"DataSource":"Esri","FilterBBox":[-124.0,49.0,-122.0,50.0],""" +
        """"FilterCategories":["c1",null,"c2"],"FilterCountries":["CAN","USA"],"Language":"en","MaxResults":5,"Text":"main",$unknown}"""
    /**
     * The values follow the order in which both summary assertions list the summary's fields.
     */
    private val summaryValues = listOf(listOf(-123.1, 49.2), "Esri", listOf(-124.0, 49.0, -122.0, 50.0), listOf("c1", "c2"), listOf("CAN", "USA"), "en", 5, "main")

    /** SearchPlaceIndexForSuggestions reads several results (a null one dropped) and the summary. */
    @Test
    fun searchPlaceIndexForSuggestionsResponse() {
        val r = SearchPlaceIndexForSuggestionsOperationDeserializer().answer(200,
            """{"Results":[{"PlaceId":"p1","Text":"Main St",$unknown},null,{"Text":"Main Ave","PlaceId":"p2"}],$unknown,"Summary":$summaryJson}""")
        // The second result lists Text before PlaceId, and both are read by name.
        assertEquals(listOf("p1" to "Main St", "p2" to "Main Ave"), r.results?.map { it.placeId to it.text })
        // let only names the summary it. The safe calls turn a missing summary into a list of
        // nulls that fails the comparison.
        r.summary.let { assertEquals(summaryValues, listOf(it?.biasPosition, it?.dataSource, it?.filterBBox, it?.filterCategories, it?.filterCountries, it?.language, it?.maxResults, it?.text)) }
        assertServiceError<ThrottlingException>("ThrottlingException", "slow down") {
            SearchPlaceIndexForSuggestionsOperationDeserializer().answer(429, """{"message":"slow down"}""", "X-Amzn-Errortype" to "ThrottlingException")
        }
    }

    /** SearchPlaceIndexForText reads several results with places (a null one dropped) and the summary. */
    @Test
    fun searchPlaceIndexForTextResponse() {
        val r = SearchPlaceIndexForTextOperationDeserializer().answer(200,
            """{"Summary":$summaryJson,"Results":[{"Distance":12.5,"Place":$placeJson,"PlaceId":"p1",$unknown},null,{"PlaceId":"p2","Distance":0.0}]}""")
        // A distance of 0.0 is kept as 0.0, not treated as absent.
        assertEquals(listOf(12.5 to "p1", 0.0 to "p2"), r.results?.map { it.distance to it.placeId })
        assertPlace(r.results?.get(0)?.place)
        // The second result has no Place, so its place reads as null.
        assertNull(r.results?.get(1)?.place)
        r.summary.let { assertEquals(summaryValues, listOf(it?.biasPosition, it?.dataSource, it?.filterBBox, it?.filterCategories, it?.filterCountries, it?.language, it?.maxResults, it?.text)) }
        assertServiceError<ValidationException>("ValidationException", "bad text") {
            SearchPlaceIndexForTextOperationDeserializer().answer(400, """{"code":"ValidationException","message":"bad text"}""")
        }
    }

    /** CalculateRouteMatrix sends POST with nested positions, car and truck options, ISO time, enums and key. */
    @Test
    fun calculateRouteMatrixRequest() {
        val b = CalculateRouteMatrixOperationSerializer().request(CalculateRouteMatrixRequest {
            // The calculator name goes into the encoded path. The key "k/1" goes into the query as
            // key=k%2F1, and neither appears in the body.
            calculatorName = "a/b c"; key = "k/1"
            departurePositions = listOf(listOf(-123.1, 49.2), listOf(-123.0, 49.3))
            destinationPositions = listOf(listOf(-122.9, 49.1), listOf(1.0, 2.0))
            departureTime = t1
            // fromValue builds each enum from its string, and the enum is written back as that
            // same string.
            distanceUnit = DistanceUnit.fromValue("Kilometers")
            travelMode = TravelMode.fromValue("Truck")
            // Both car and truck options are set while the travel mode is Truck, and the expected
            // body carries both.
            carModeOptions = CalculateRouteCarModeOptions { avoidFerries = true; avoidTolls = false }
            truckModeOptions = CalculateRouteTruckModeOptions {
                avoidTolls = true
                // The builder sets height first, but the expected JSON orders Length, Height,
                // Width, Unit, which is the serializer's order.
                dimensions = TruckDimensions { height = 4.1; length = 15.5; width = 2.5; unit = DimensionUnit.fromValue("Meters") }
                weight = TruckWeight { total = 3500.0; unit = WeightUnit.fromValue("Kilograms") }
            }
        })
        assertRequest(b, HttpMethod.POST, "/routes/v0/calculators/a%2Fb%20c/calculate/route-matrix?key=k%2F1",
            """{"CarModeOptions":{"AvoidFerries":true,"AvoidTolls":false},"DeparturePositions":[[-123.1,49.2],[-123.0,49.3]],""" +
                """"DepartureTime":"2023-11-14T22:13:20Z","DestinationPositions":[[-122.9,49.1],[1.0,2.0]],"DistanceUnit":"Kilometers",""" +
                """"TravelMode":"Truck","TruckModeOptions":{"AvoidTolls":true,"Dimensions":{"Length":15.5,"Height":4.1,"Width":2.5,"Unit":"Meters"},""" +
                """"Weight":{"Total":3500.0,"Unit":"Kilograms"}}}""")
    }

    /** CalculateRouteMatrix always writes both position lists, [] when empty, and sends no key when unset. */
    @Test
    fun calculateRouteMatrixMinimal() {
        val b = CalculateRouteMatrixOperationSerializer().request(CalculateRouteMatrixRequest {
            // departurePositions is empty, while destinationPositions holds one empty inner list.
            calculatorName = "c1"; departurePositions = emptyList(); destinationPositions = listOf(emptyList())
        })
        // Empty lists are written as [] and [[]] rather than omitted, and with no key there is no
        // query string.
        assertRequest(b, HttpMethod.POST, "/routes/v0/calculators/c1/calculate/route-matrix", """{"DeparturePositions":[],"DestinationPositions":[[]]}""")
    }

    /** DeleteRouteCalculator reads an empty 200 and maps errors. */
    @Test
    fun deleteRouteCalculatorResponse() {
        // A 200 body with only unknown keys succeeds.
        DeleteRouteCalculatorOperationDeserializer().answer(200, "{$unknown}")
        assertServiceError<InternalServerException>("InternalServerException", "boom") {
            DeleteRouteCalculatorOperationDeserializer().answer(500, """{"message":"boom"}""", "X-Amzn-Errortype" to "InternalServerException")
        }
    }

    /** A request built without a required member fails before anything is sent. */
    @Test
    fun missingRequiredMember() {
        val ex = assertFailsWith<IllegalArgumentException> { GetMapTileRequest { mapName = "m1"; x = "5"; y = "2" } }
        // Only z is unset, and the message names it.
        assertEquals("A non-null value must be provided for z", ex.message)
        // destinationPositions is unset, so the build fails. The message is not checked here.
        assertFailsWith<IllegalArgumentException> { CalculateRouteMatrixRequest { calculatorName = "c1"; departurePositions = emptyList() } }
    }
}
