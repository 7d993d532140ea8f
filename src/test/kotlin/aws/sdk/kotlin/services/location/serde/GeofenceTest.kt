/*
 * Checks the geofence operation serializers and deserializers against literal HTTP requests and
 * JSON bodies. Each request test builds a model with its builder lambda, serializes it, and
 * compares the method, the encoded path and the body text. Each response test passes a status, a
 * body and optional headers to a deserializer, then reads back the model or expects a typed
 * exception. Error codes are read from three places here: the X-Amzn-Errortype header, a "__type"
 * field with a namespace prefix, and a "code" field in the body. The shared timestamps are parsed
 * and then compared by their printed form, so each test passes only if they print back exactly as
 * written.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.*
import aws.sdk.kotlin.services.location.paginators.GeofenceEntryCollector
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull

class GeofenceTest {
    /**
     * Each timestamp is compared through createTime.toString() or updateTime.toString(), so its
     * text must print back unchanged. Two distinct values also make a swap of the create and
     * update fields fail.
     */
    private val t1 = "2024-01-02T03:04:05Z"
    private val t2 = "2024-02-03T04:05:06Z"

    /** BatchDeleteGeofence: POST to the delete-geofences path with the ids in order. */
    @Test
    fun batchDeleteGeofenceRequest() {
        // The name holds a slash and a space so that the expected path shows it encoded as one
        // segment. "/" becomes %2F and " " becomes %20, giving a%2Fb%20c instead of a new path
        // level.
        val req = BatchDeleteGeofenceOperationSerializer().request(BatchDeleteGeofenceRequest {
            collectionName = "a/b c"
            geofenceIds = listOf("g1", "g2")
        })
        // Only the ids reach the body. collectionName is bound to the path and must not appear in
        // the JSON.
        assertRequest(req, HttpMethod.POST, "/geofencing/v0/collections/a%2Fb%20c/delete-geofences", """{"GeofenceIds":["g1","g2"]}""")
    }

    /** BatchDeleteGeofence: errors read with their nested item error; nulls and unknown keys dropped. */
    @Test
    fun batchDeleteGeofenceResponse() {
        // The body mixes in a null list element, extra keys inside an item ("X", "Y") and an
        // unknown top-level object with nested arrays. All of them must be skipped. For g2, Error
        // comes before GeofenceId, so members are matched by name, not by position.
        val res = BatchDeleteGeofenceOperationDeserializer().answer(200, """{"Errors":[
            {"GeofenceId":"g1","Error":{"Code":"ResourceNotFoundError","Message":"gone","X":1},"Y":[1]},null,
            {"Error":{"Code":"AccessDeniedError","Message":"no"},"GeofenceId":"g2"}],"Unknown":{"a":[1,{"b":2}]}}""")
        // The null element is dropped, so errors holds two items in document order. The mapped
        // lists below then compare id, code and message position by position.
        val errors = res.errors!!
        assertEquals(listOf("g1", "g2"), errors.map { it.geofenceId })
        assertEquals(listOf("ResourceNotFoundError", "AccessDeniedError"), errors.map { it.error?.code })
        assertEquals(listOf("gone", "no"), errors.map { it.error?.message })
        // With a 404, the code comes from the X-Amzn-Errortype header and the message from the
        // lowercase "message" field of the body.
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "no collection") {
            BatchDeleteGeofenceOperationDeserializer().answer(404, """{"message":"no collection"}""",
                "X-Amzn-Errortype" to "ResourceNotFoundException")
        }
    }

    /** BatchPutGeofence: entries carry a polygon and a circle geometry, and properties. */
    @Test
    fun batchPutGeofenceRequest() {
        val req = BatchPutGeofenceOperationSerializer().request(BatchPutGeofenceRequest {
            collectionName = "a/b c"
            entries = listOf(
                BatchPutGeofenceRequestEntry {
                    geofenceId = "g1"
                    // A polygon is a list of rings, and each ring is a list of [x, y] pairs. This
                    // ring closes by repeating its first point, and the expected JSON keeps all
                    // three nesting levels.
                    geometry = GeofenceGeometry { polygon = listOf(listOf(listOf(1.0, 2.0), listOf(3.0, 4.0), listOf(1.0, 2.0))) }
                    geofenceProperties = mapOf("k" to "v", "n" to "2")
                },
                BatchPutGeofenceRequestEntry {
                    geofenceId = "g2"
                    // The center is written as a two-number array and the radius as a bare number.
                    geometry = GeofenceGeometry { circle = Circle { center = listOf(5.0, 6.0); radius = 100.0 } }
                },
            )
        })
        // Entry g2 has no properties, so its JSON has no GeofenceProperties key: unset members are
        // left out, not written as null. Doubles keep their fraction, so 100.0 is written rather
        // than 100.
        assertRequest(
            req, HttpMethod.POST, "/geofencing/v0/collections/a%2Fb%20c/put-geofences",
            """{"Entries":[{"GeofenceId":"g1","Geometry":{"Polygon":[[[1.0,2.0],[3.0,4.0],[1.0,2.0]]]},""" +
                """"GeofenceProperties":{"k":"v","n":"2"}},""" +
                """{"GeofenceId":"g2","Geometry":{"Circle":{"Center":[5.0,6.0],"Radius":100.0}}}]}""",
        )
    }

    /** BatchPutGeofence: successes and errors, nulls dropped, unknown keys skipped. */
    @Test
    fun batchPutGeofenceResponse() {
        // Successes holds an explicit "Z":null and a trailing null element, and Errors starts with
        // a null. The single() calls below prove each list keeps exactly one item once the nulls
        // are dropped.
        val res = BatchPutGeofenceOperationDeserializer().answer(200, """{"Successes":[
            {"GeofenceId":"g1","CreateTime":"$t1","UpdateTime":"$t2","Z":null},null],
            "Errors":[null,{"GeofenceId":"g2","Error":{"Code":"ValidationError","Message":"bad"}}],"Other":"x"}""")
        val ok = res.successes!!.single()
        assertEquals(listOf("g1", t1, t2), listOf(ok.geofenceId, ok.createTime.toString(), ok.updateTime.toString()))
        val err = res.errors!!.single()
        assertEquals(listOf("g2", "ValidationError", "bad"), listOf(err.geofenceId, err.error?.code, err.error?.message))
        assertServiceError<ThrottlingException>("ThrottlingException", "slow down") {
            // There is no header here. The code comes from "__type", and the "ns#" part before the
            // hash must be stripped for the code to match ThrottlingException.
            BatchPutGeofenceOperationDeserializer().answer(429, """{"__type":"ns#ThrottlingException","message":"slow down"}""")
        }
    }

    /** PutGeofence: PUT with both labels encoded, multi-polygon geometry and properties. */
    @Test
    fun putGeofenceRequest() {
        val req = PutGeofenceOperationSerializer().request(PutGeofenceRequest {
            collectionName = "a/b c"
            // The slash in the id shows that the second path label is encoded as well, as g%2F1.
            geofenceId = "g/1"
            geofenceProperties = mapOf("k" to "v", "n" to "2")
            geometry = GeofenceGeometry {
                multiPolygon = listOf(
                    listOf(listOf(listOf(1.0, 2.0), listOf(3.0, 4.0), listOf(1.0, 2.0))),
                    listOf(listOf(listOf(5.0, 6.0), listOf(7.0, 8.0), listOf(5.0, 6.0))),
                )
            }
        })
        // This operation uses PUT rather than POST, and both names live only in the path.
        // MultiPolygon adds a fourth nesting level: a list of polygons, each a list of rings.
        assertRequest(
            req, HttpMethod.PUT, "/geofencing/v0/collections/a%2Fb%20c/geofences/g%2F1",
            """{"GeofenceProperties":{"k":"v","n":"2"},"Geometry":{"MultiPolygon":""" +
                """[[[[1.0,2.0],[3.0,4.0],[1.0,2.0]]],[[[5.0,6.0],[7.0,8.0],[5.0,6.0]]]]}}""",
        )
    }

    /** PutGeofence: an empty properties map is written as {}, a geobuf as base64. */
    @Test
    fun putGeofenceEmptyMapAndGeobuf() {
        val req = PutGeofenceOperationSerializer().request(PutGeofenceRequest {
            collectionName = "c"
            geofenceId = "g"
            geofenceProperties = emptyMap()
            geometry = GeofenceGeometry { geobuf = byteArrayOf(1, 2, 3) }
        })
        // An empty map is still written as {}, while an unset map is left out. The bytes 1, 2, 3
        // appear as base64 text.
        assertEquals("""{"GeofenceProperties":{},"Geometry":{"Geobuf":"AQID"}}""", req.bodyText)
    }

    /** PutGeofence: id and both timestamps; ConflictException mapped. */
    @Test
    fun putGeofenceResponse() {
        // The keys arrive out of order, with an unknown array in between. Each value is assigned
        // by its name.
        val res = PutGeofenceOperationDeserializer().answer(200,
            """{"UpdateTime":"$t2","GeofenceId":"g1","Extra":[1,null],"CreateTime":"$t1"}""")
        assertEquals(listOf("g1", t1, t2), listOf(res.geofenceId, res.createTime.toString(), res.updateTime.toString()))
        assertServiceError<ConflictException>("ConflictException", "exists") {
            // The code comes from the body's "code" field, with no header.
            PutGeofenceOperationDeserializer().answer(409, """{"code":"ConflictException","message":"exists"}""")
        }
    }

    /** GetGeofence: all four geometry members, null coordinates and null property values dropped. */
    @Test
    fun getGeofenceResponse() {
        // Geometry sets all four members at once, plus an unknown key. Null entries inside
        // coordinate arrays are dropped, so [3.0,null,4.0] reads back as the pair [3.0, 4.0]. The
        // same holds in MultiPolygon and in the circle's center.
        val res = GetGeofenceOperationDeserializer().answer(200, """{"GeofenceId":"g1","CreateTime":"$t1",
            "Geometry":{"Polygon":[[[1.0,2.0],[3.0,null,4.0]]],"MultiPolygon":[[[[5.0,6.0],[7.0,8.0]]],[[[9.0,null,10.0]]]],
              "Circle":{"Center":[1.5,null,2.5],"Radius":3.5,"Q":{}},"Geobuf":"AQID","Unknown":[[1]]},
            "GeofenceProperties":{"k":"v","gone":null},"UpdateTime":"$t2","Status":"ACTIVE"}""")
        assertEquals(listOf("g1", t1, t2), listOf(res.geofenceId, res.createTime.toString(), res.updateTime.toString()))
        // The key "gone" has a null value, so the whole entry is dropped instead of being kept
        // with a null value.
        assertEquals(mapOf("k" to "v"), res.geofenceProperties)
        val geo = res.geometry!!
        assertEquals(listOf(listOf(listOf(1.0, 2.0), listOf(3.0, 4.0))), geo.polygon)
        assertEquals(listOf(listOf(listOf(listOf(5.0, 6.0), listOf(7.0, 8.0))), listOf(listOf(listOf(9.0, 10.0)))), geo.multiPolygon)
        assertEquals(listOf(1.5, 2.5), geo.circle?.center)
        assertEquals(3.5, geo.circle?.radius)
        assertContentEquals(byteArrayOf(1, 2, 3), geo.geobuf)
        assertServiceError<InternalServerException>("InternalServerException", "boom") {
            // The header value carries a suffix after a colon. The expected type shows that only
            // the part before the colon is used as the code.
            GetGeofenceOperationDeserializer().answer(500, """{"message":"boom"}""", "X-Amzn-Errortype" to "InternalServerException:http://x")
        }
    }

    /** ListGeofences: POST to list-geofences with the paging fields in the body. */
    @Test
    fun listGeofencesRequest() {
        val req = ListGeofencesOperationSerializer().request(ListGeofencesRequest {
            collectionName = "a/b c"
            maxResults = 10
            nextToken = "t"
        })
        assertRequest(req, HttpMethod.POST, "/geofencing/v0/collections/a%2Fb%20c/list-geofences", """{"MaxResults":10,"NextToken":"t"}""")
        // With both paging fields unset, the body is "{}" and not empty, so this POST still sends
        // a JSON object.
        assertEquals("{}", ListGeofencesOperationSerializer().request(ListGeofencesRequest { collectionName = "c" }).bodyText)
    }

    /**
     * Deserializes one 200 ListGeofences body. The response test and the collector test both use
     * it, so they see the same parsing.
     */
    private fun page(body: String) = ListGeofencesOperationDeserializer().answer(200, body)

    /** ListGeofences: entries with all members, null entry dropped, next token read. */
    @Test
    fun listGeofencesResponse() {
        // The third entry carries only an id, and "More" is an unknown key that must be skipped.
        val res = page("""{"Entries":[{"GeofenceId":"g1","Geometry":{"Circle":{"Center":[1.0,2.0],"Radius":5.0}},
            "GeofenceProperties":{"k":"v"},"CreateTime":"$t1","UpdateTime":"$t2","Status":"ACTIVE"},null,
            {"GeofenceId":"g2"}],"NextToken":"n2","More":true}""")
        assertEquals("n2", res.nextToken)
        // Destructuring takes the first two entries. The size check proves the null between them
        // was dropped and nothing extra came through.
        val (e1, e2) = res.entries!!.also { assertEquals(2, it.size) }
        assertEquals(listOf("g1", t1, t2), listOf(e1.geofenceId, e1.createTime.toString(), e1.updateTime.toString()))
        assertEquals(mapOf("k" to "v"), e1.geofenceProperties)
        assertEquals(listOf(1.0, 2.0), e1.geometry?.circle?.center)
        assertEquals(5.0, e1.geometry?.circle?.radius)
        assertEquals("g2", e2.geofenceId)
        // An entry with no Geometry key reads as null, not as an empty geometry.
        assertNull(e2.geometry)
        assertServiceError<AccessDeniedException>("AccessDeniedException", "denied") {
            ListGeofencesOperationDeserializer().answer(403, """{"message":"denied"}""", "X-Amzn-Errortype" to "AccessDeniedException")
        }
    }

    /** GeofenceEntryCollector: entries of deserialized pages in order; a page without entries adds none. */
    @Test
    fun geofenceEntryCollector() = runBlocking {
        // The middle page has a NextToken but no Entries, so its entries member is null.
        val pages = flowOf(
            page("""{"Entries":[{"GeofenceId":"a"},{"GeofenceId":"b"}],"NextToken":"n"}"""),
            page("""{"NextToken":"m"}"""),
            page("""{"Entries":[{"GeofenceId":"c"}]}"""),
        )
        // Inside the flow builder, this is the outer FlowCollector. GeofenceEntryCollector wraps
        // it and is passed to pages.collect, and each page's entries arrive in the outer flow that
        // toList gathers. The expected a, b, c shows that order across pages is kept and the
        // middle page adds nothing.
        val ids = flow { pages.collect(GeofenceEntryCollector(this)) }.toList().map { it.geofenceId }
        assertEquals(listOf("a", "b", "c"), ids)
    }

    /** CreateGeofenceCollection: POST to the collections path, name and tags in the body, null members left out. */
    @Test
    fun createGeofenceCollectionRequest() {
        val req = CreateGeofenceCollectionOperationSerializer().request(CreateGeofenceCollectionRequest {
            collectionName = "a/b c"
            description = "d"
            tags = mapOf("k1" to "v1", "k2" to "v2")
        })
        // Here the name has no path label, so it goes into the body unencoded as "a/b c".
        // Description and Tags follow it.
        assertRequest(req, HttpMethod.POST, "/geofencing/v0/collections", """{"CollectionName":"a/b c","Description":"d","Tags":{"k1":"v1","k2":"v2"}}""")
    }

    /** DescribeGeofenceCollection: GET with the name as one encoded segment and no body. */
    @Test
    fun describeGeofenceCollectionRequest() {
        val req = DescribeGeofenceCollectionOperationSerializer().request(DescribeGeofenceCollectionRequest { collectionName = "a/b c" })
        assertRequest(req, HttpMethod.GET, "/geofencing/v0/collections/a%2Fb%20c")
    }

    /** DescribeGeofenceCollection: every member, a null tag dropped. */
    @Test
    fun describeGeofenceCollectionResponse() {
        // PricingPlan is unknown and must be skipped. The tag "z" has a null value, so it is
        // dropped.
        val res = DescribeGeofenceCollectionOperationDeserializer().answer(200, """{"CollectionArn":"arn:c",
            "CollectionName":"c","CreateTime":"$t1","Description":"d","GeofenceCount":7,"KmsKeyId":"kms",
            "Tags":{"k":"v","z":null},"UpdateTime":"$t2","PricingPlan":"x"}""")
        assertEquals(listOf("arn:c", "c", "d", "kms"), listOf(res.collectionArn, res.collectionName, res.description, res.kmsKeyId))
        assertEquals(listOf(t1, t2), listOf(res.createTime.toString(), res.updateTime.toString()))
        assertEquals(7, res.geofenceCount)
        assertEquals(mapOf("k" to "v"), res.tags)
        assertServiceError<ValidationException>("ValidationException", "bad name") {
            // The body also carries reason and fieldList. Only the exception type, code and
            // message are checked.
            DescribeGeofenceCollectionOperationDeserializer().answer(400,
                """{"message":"bad name","reason":"Other","fieldList":[]}""", "X-Amzn-Errortype" to "ValidationException")
        }
    }

    /** An unmapped code gives a plain LocationException; an unparseable body keeps the parse failure as cause. */
    @Test
    fun unmappedAndUnparseableErrors() {
        // The GetGeofence deserializer has no mapping for this code, so it is expected as the base
        // LocationException that still carries the given code and message.
        assertServiceError<LocationException>("ServiceQuotaExceededException", "quota") {
            GetGeofenceOperationDeserializer().answer(402, """{"message":"quota"}""", "X-Amzn-Errortype" to "ServiceQuotaExceededException")
        }
        // "not json" cannot be parsed as an error body. The expected exception has a fixed message
        // and keeps the DeserializationException as its cause.
        val ex = assertFailsWith<LocationException> { PutGeofenceOperationDeserializer().answer(500, "not json") }
        assertEquals("Failed to parse response as 'restJson1' error", ex.message)
        assertIs<DeserializationException>(ex.cause)
    }

    /** A request built without a required member fails when built. */
    @Test
    fun requiredMemberMissing() {
        // Both geofenceId and geometry are unset, yet the expected message names only geofenceId.
        val ex = assertFailsWith<IllegalArgumentException> { PutGeofenceRequest { collectionName = "c" } }
        assertEquals("A non-null value must be provided for geofenceId", ex.message)
    }
}
