/*
 * Tests tracker operations through the shared helpers: serializers must yield the expected method,
 * percent-encoded path and JSON body, and deserializers must read canned responses or throw typed
 * service errors. One position fixture with nulls and unknown keys is read through three different
 * responses and checked by a single helper. Error cases take the code from the X-Amzn-Errortype
 * header, from a body code or __type member, or from a header with no body; an unmapped code and a
 * body that is not a JSON object are covered too. The last tests write structures straight into a
 * JsonSerializer to pin their key order and nesting.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.*
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

/**
 * Fields are read-only fixtures shared by the tests; no test changes them.
 */
class TrackerTest {
    /**
     * t1 is five seconds after t0; both appear as ISO text in the fixture and the expected bodies.
     */
    private val t1 = Instant.fromEpochSeconds(1704164645) // 2024-01-02T03:04:05Z
    private val t0 = Instant.fromEpochSeconds(1704164640) // 2024-01-02T03:04:00Z
    /**
     * Tracker name a/b c encoded: '/' becomes %2F and the space %20, so the name stays one path
     * segment.
     */
    private val trackerPath = "/tracking/v0/trackers/a%2Fb%20c"
    /**
     * Position has a null between two numbers, PositionProperties a null value, and Extra is
     * unknown; readers must drop the nulls and skip Extra.
     */
    private val position = """{"Accuracy":{"Horizontal":2.5,"Vertical":1},"DeviceId":"d1","Position":[-123.5,null,49.25],""" +
        """"PositionProperties":{"a":"x","b":null,"c":"y"},"ReceivedTime":"2024-01-02T03:04:05Z","SampleTime":"2024-01-02T03:04:00Z","Extra":{"n":[1]}}"""

    /**
     * Runs a document writer against a fresh serializer and returns the written JSON as text.
     */
    private fun written(write: (JsonSerializer) -> Unit): String = JsonSerializer().also(write).toByteArray().decodeToString()

    /**
     * Checks the fixture wherever it was read: the null dropped from Position, key b dropped from
     * the properties, SampleTime equal to t0; ReceivedTime is left to the callers.
     */
    private fun checkPosition(accuracy: PositionalAccuracy?, id: String?, pos: List<Double>?, props: Map<String, String>?, sample: Instant?) {
        assertEquals(2.5, accuracy?.horizontal)
        assertEquals("d1", id)
        assertEquals(listOf(-123.5, 49.25), pos)
        assertEquals(mapOf("a" to "x", "c" to "y"), props)
        assertEquals(t0, sample)
    }

    /** GetDevicePosition: GET with both labels encoded, no body. */
    @Test
    fun getDevicePositionRequest() {
        // Both labels get the same encoding: device id d/1 turns into d%2F1.
        val b = GetDevicePositionOperationSerializer().request(GetDevicePositionRequest { trackerName = "a/b c"; deviceId = "d/1" })
        // The default body argument means the request must carry neither a body nor a
        // Content-Type.
        assertRequest(b, HttpMethod.GET, "$trackerPath/devices/d%2F1/positions/latest")
    }

    /** GetDevicePosition: every member read, nulls dropped, unknown keys skipped; typed error. */
    @Test
    fun getDevicePositionResponse() {
        // Status 200 selects the normal reader; no headers are needed.
        val r = GetDevicePositionOperationDeserializer().answer(200, position)
        checkPosition(r.accuracy, r.deviceId, r.position, r.positionProperties, r.sampleTime)
        assertEquals(t1, r.receivedTime)
        // 404 with the code in the header gives the typed exception carrying the body's message.
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "no device") {
            GetDevicePositionOperationDeserializer().answer(404, """{"message":"no device"}""", "X-Amzn-Errortype" to "ResourceNotFoundException")
        }
    }

    /** GetDevicePositionHistory: POST with time bounds as ISO 8601 strings. */
    @Test
    fun getDevicePositionHistoryRequest() {
        // Time bounds are Instants and are written as ISO 8601 text in whole seconds.
        val b = GetDevicePositionHistoryOperationSerializer().request(GetDevicePositionHistoryRequest {
            trackerName = "a/b c"; deviceId = "d1"; startTimeInclusive = t0; endTimeExclusive = t1; maxResults = 10; nextToken = "n"
        })
        // Keys are written in a fixed order, EndTimeExclusive first, not in the order set; tracker
        // name and device id go into the path, not the body.
        assertRequest(
            b, HttpMethod.POST, "$trackerPath/devices/d1/list-positions",
            """{"EndTimeExclusive":"2024-01-02T03:04:05Z","MaxResults":10,"NextToken":"n","StartTimeInclusive":"2024-01-02T03:04:00Z"}""",
        )
    }

    /** GetDevicePositionHistory: several positions, a null one dropped; typed error from the body code. */
    @Test
    fun getDevicePositionHistoryResponse() {
        // Three entries with a null between: the list reader drops it, leaving two positions, the
        // second holding only DeviceId and Position; the unknown More array is skipped.
        val r = GetDevicePositionHistoryOperationDeserializer().answer(200,
            """{"DevicePositions":[$position,null,{"DeviceId":"d2","Position":[1.0,2.0]}],"NextToken":"t","More":[{}]}""")
        assertEquals(2, r.devicePositions.size)
        val p = r.devicePositions[0]
        checkPosition(p.accuracy, p.deviceId, p.position, p.positionProperties, p.sampleTime)
        assertEquals(t1, p.receivedTime)
        assertEquals("d2", r.devicePositions[1].deviceId)
        assertEquals(listOf(1.0, 2.0), r.devicePositions[1].position)
        assertEquals("t", r.nextToken)
        // No header: the code comes from the body's code member, so mapping must also work from
        // the body alone.
        assertServiceError<ThrottlingException>("ThrottlingException", "slow down") {
            GetDevicePositionHistoryOperationDeserializer().answer(429, """{"code":"ThrottlingException","message":"slow down"}""")
        }
    }

    /** BatchDeleteDevicePositionHistory: POST with the device ids in order. */
    @Test
    fun batchDeleteDevicePositionHistoryRequest() {
        val b = BatchDeleteDevicePositionHistoryOperationSerializer().request(BatchDeleteDevicePositionHistoryRequest {
            trackerName = "a/b c"; deviceIds = listOf("a", "b")
        })
        assertRequest(b, HttpMethod.POST, "$trackerPath/delete-positions", """{"DeviceIds":["a","b"]}""")
    }

    /** ListDevicePositions: POST with the filter polygon as three nested lists. */
    @Test
    fun listDevicePositionsRequest() {
        // Polygon is a list of rings, each a list of [x, y] pairs; this single ring repeats its
        // first point to close it.
        val b = ListDevicePositionsOperationSerializer().request(ListDevicePositionsRequest {
            trackerName = "a/b c"; maxResults = 5; nextToken = "n"
            filterGeometry = TrackingFilterGeometry { polygon = listOf(listOf(listOf(1.0, 2.0), listOf(3.0, 4.0), listOf(1.0, 2.0))) }
        })
        // Numbers such as 1.0 keep their fraction when written.
        assertRequest(b, HttpMethod.POST, "$trackerPath/list-positions", """{"FilterGeometry":{"Polygon":[[[1.0,2.0],[3.0,4.0],[1.0,2.0]]]},"MaxResults":5,"NextToken":"n"}""")
    }

    /** ListDevicePositions: several entries, a null one dropped; typed error. */
    @Test
    fun listDevicePositionsResponse() {
        // The same fixture as an entry; the null entry is dropped and the second entry holds only
        // DeviceId.
        val r = ListDevicePositionsOperationDeserializer().answer(200,
            """{"Entries":[$position,null,{"DeviceId":"d2"}],"NextToken":"t","X":true}""")
        // assertNotNull returns the value, so entries is used as non-null below.
        val entries = assertNotNull(r.entries)
        assertEquals(2, entries.size)
        val e = entries[0]
        checkPosition(e.accuracy, e.deviceId, e.position, e.positionProperties, e.sampleTime)
        assertEquals("d2", entries[1].deviceId)
        assertEquals("t", r.nextToken)
        // 403 with AccessDeniedException in the header maps to that subclass.
        assertServiceError<AccessDeniedException>("AccessDeniedException", "denied") {
            ListDevicePositionsOperationDeserializer().answer(403, """{"message":"denied"}""", "X-Amzn-Errortype" to "AccessDeniedException")
        }
    }

    /** ListDevicePositions: an error without a body is still mapped from the header. */
    @Test
    fun listDevicePositionsErrorWithoutBody() {
        // With a null body the header code still picks the subclass, and the message stays null.
        assertServiceError<InternalServerException>("InternalServerException", null) {
            ListDevicePositionsOperationDeserializer().answer(500, null, "X-Amzn-Errortype" to "InternalServerException")
        }
    }

    /** VerifyDevicePosition: the inferred state and the device's times; typed error. */
    @Test
    fun verifyDevicePositionResponse() {
        // InferredState holds nested accuracy and an unknown Z member, which is skipped along with
        // the top-level Unknown.
        val r = VerifyDevicePositionOperationDeserializer().answer(200,
            """{"DeviceId":"d1","InferredState":{"Accuracy":{"Horizontal":1.5},"DeviationDistance":12.5,"Position":[1.0,2.0],"ProxyDetected":true,"Z":0},""" +
                """"ReceivedTime":"2024-01-02T03:04:05Z","SampleTime":"2024-01-02T03:04:00Z","Unknown":"u"}""")
        assertEquals("d1", r.deviceId)
        assertEquals(t1, r.receivedTime)
        assertEquals(t0, r.sampleTime)
        val s = assertNotNull(r.inferredState)
        assertEquals(1.5, s.accuracy?.horizontal)
        assertEquals(12.5, s.deviationDistance)
        assertEquals(listOf(1.0, 2.0), s.position)
        assertEquals(true, s.proxyDetected)
        // ValidationException keeps its reason from the body, read as the wire value Other.
        val ex = assertServiceError<ValidationException>("ValidationException", "bad") {
            VerifyDevicePositionOperationDeserializer().answer(400, """{"message":"bad","reason":"Other"}""", "X-Amzn-Errortype" to "ValidationException")
        }
        assertEquals("Other", ex.reason?.value)
    }

    /** VerifyDevicePosition: a null element in the inferred position fails the read, as its reader documents. */
    @Test
    fun inferredStatePositionWithNull() {
        // Unlike the top-level Position lists above, a null inside InferredState's position is not
        // dropped but fails the whole read.
        assertFailsWith<DeserializationException> {
            VerifyDevicePositionOperationDeserializer().answer(200, """{"InferredState":{"Position":[1.0,null]}}""")
        }
    }

    /** UpdateTracker: PATCH with every body member, the enum as its wire value. */
    @Test
    fun updateTrackerRequest() {
        // Every body member is set so the expected JSON shows each; the enum is built from its
        // wire value.
        val b = UpdateTrackerOperationSerializer().request(UpdateTrackerRequest {
            trackerName = "a/b c"; description = "d"; eventBridgeEnabled = true; kmsKeyEnableGeospatialQueries = false
            positionFiltering = PositionFiltering.fromValue("DistanceBased")
        })
        // PATCH goes to the tracker path itself, with no further segment.
        assertRequest(
            b, HttpMethod.PATCH, trackerPath,
            """{"Description":"d","EventBridgeEnabled":true,"KmsKeyEnableGeospatialQueries":false,"PositionFiltering":"DistanceBased"}""",
        )
    }

    /** DisassociateTrackerConsumer: DELETE with both labels encoded; success and typed error. */
    @Test
    fun disassociateTrackerConsumer() {
        val b = DisassociateTrackerConsumerOperationSerializer().request(DisassociateTrackerConsumerRequest {
            trackerName = "a/b c"; consumerArn = "arn:geo:c/x"
        })
        // The consumer ARN is encoded so that ':' becomes %3A and '/' becomes %2F.
        assertRequest(b, HttpMethod.DELETE, "$trackerPath/consumers/arn%3Ageo%3Ac%2Fx")
        // A success body of only unknown members still yields a response object.
        assertNotNull(DisassociateTrackerConsumerOperationDeserializer().answer(200, """{"Unknown":[null]}"""))
        assertServiceError<ValidationException>("ValidationException", "bad arn") {
            // No header: the code is taken from the body's __type member.
            DisassociateTrackerConsumerOperationDeserializer().answer(400, """{"__type":"ValidationException","message":"bad arn"}""")
        }
    }

    /** ListTrackerConsumers: POST with paging members; consumers read with nulls dropped. */
    @Test
    fun listTrackerConsumers() {
        val b = ListTrackerConsumersOperationSerializer().request(ListTrackerConsumersRequest {
            trackerName = "a/b c"; maxResults = 3; nextToken = "n"
        })
        assertRequest(b, HttpMethod.POST, "$trackerPath/list-consumers", """{"MaxResults":3,"NextToken":"n"}""")
        // Null entries among ConsumerArns are dropped and the unknown Q object is skipped.
        val r = ListTrackerConsumersOperationDeserializer().answer(200, """{"ConsumerArns":["a",null,"b"],"NextToken":"t","Q":{}}""")
        assertEquals(listOf("a", "b"), r.consumerArns)
        assertEquals("t", r.nextToken)
        assertServiceError<ResourceNotFoundException>("ResourceNotFoundException", "gone") {
            ListTrackerConsumersOperationDeserializer().answer(404, """{"message":"gone"}""", "X-Amzn-Errortype" to "ResourceNotFoundException")
        }
    }

    /** Error paths: an unmapped code gives a plain LocationException; an unreadable body keeps no details. */
    @Test
    fun unmappedAndUnreadableErrors() {
        // ListTrackerConsumers does not map ConflictException, so the base class is thrown, yet
        // code and message are still kept in the metadata.
        assertServiceError<LocationException>("ConflictException", "busy") {
            ListTrackerConsumersOperationDeserializer().answer(409, """{"message":"busy"}""", "X-Amzn-Errortype" to "ConflictException")
        }
        // A JSON array where an error object is expected counts as unparseable, so no code is set.
        val ex = assertFailsWith<LocationException> { GetDevicePositionOperationDeserializer().answer(500, "[1]") }
        assertEquals(LocationException::class, ex::class)
        assertEquals("Failed to parse response as 'restJson1' error", ex.message)
        assertTrue(ex.cause is DeserializationException)
        assertNull(ex.sdkErrorMetadata.errorCode)
    }

    /** A request built without a required member is refused. */
    @Test
    fun missingRequiredMember() {
        // Building without deviceIds fails at once, and the message names that unset member.
        val ex = assertFailsWith<IllegalArgumentException> { BatchDeleteDevicePositionHistoryRequest { trackerName = "t" } }
        assertEquals("A non-null value must be provided for deviceIds", ex.message)
    }

    /** serializeDevicePositionUpdateDocument: required members always, optional ones when set. */
    @Test
    fun devicePositionUpdateDocument() {
        // Required and optional members all set; the exact compare pins the order DeviceId,
        // SampleTime, Position, Accuracy, PositionProperties.
        val update = DevicePositionUpdate {
            deviceId = "d1"; sampleTime = t1; position = listOf(1.0, 2.0)
            accuracy = PositionalAccuracy { horizontal = 2.0 }; positionProperties = mapOf("a" to "x", "b" to "y")
        }
        assertEquals(
            """{"DeviceId":"d1","SampleTime":"2024-01-02T03:04:05Z","Position":[1.0,2.0],"Accuracy":{"Horizontal":2.0},"PositionProperties":{"a":"x","b":"y"}}""",
            written { serializeDevicePositionUpdateDocument(it, update) },
        )
    }

    /** serializeDeviceStateDocument: Wi-Fi access points and LTE cells as nested objects. */
    @Test
    fun deviceStateDocument() {
        // Covers nested lists of objects: two Wi-Fi access points and two LTE cells, one full and
        // one with only CellId, Mcc and Mnc.
        val state = DeviceState {
            deviceId = "d1"; sampleTime = t1; position = listOf(1.0, 2.0); ipv4Address = "10.0.0.1"
            accuracy = PositionalAccuracy { horizontal = 3.0 }
            wiFiAccessPoints = listOf(WiFiAccessPoint { macAddress = "aa:bb"; rss = -60 }, WiFiAccessPoint { macAddress = "cc:dd"; rss = -70 })
            cellSignals = CellSignals {
                lteCellDetails = listOf(
                    LteCellDetails {
                        // An empty networkMeasurements list is still written, as [].
                        cellId = 1; mcc = 262; mnc = 1; localId = LteLocalId { earfcn = 10; pci = 20 }; networkMeasurements = emptyList()
                        // rsrq is a Float; -9.5f is written as -9.5.
                        timingAdvance = 5; nrCapable = true; rsrp = -80; rsrq = -9.5f; tac = 7
                    },
                    LteCellDetails { cellId = 3; mcc = 262; mnc = 2 },
                )
            }
        }
        // The second cell writes only its three set members, so unset optional members are omitted
        // inside list elements as well.
        assertEquals(
            """{"DeviceId":"d1","SampleTime":"2024-01-02T03:04:05Z","Position":[1.0,2.0],"Accuracy":{"Horizontal":3.0},"Ipv4Address":"10.0.0.1",""" +
                """"WiFiAccessPoints":[{"MacAddress":"aa:bb","Rss":-60},{"MacAddress":"cc:dd","Rss":-70}],"CellSignals":{"LteCellDetails":[""" +
                """{"CellId":1,"Mcc":262,"Mnc":1,"LocalId":{"Earfcn":10,"Pci":20},"NetworkMeasurements":[],"TimingAdvance":5,"NrCapable":true,"Rsrp":-80,"Rsrq":-9.5,"Tac":7},""" +
                """{"CellId":3,"Mcc":262,"Mnc":2}]}}""",
            written { serializeDeviceStateDocument(it, state) },
        )
    }

    /** serializeLteNetworkMeasurementsDocument: every member. */
    @Test
    fun lteNetworkMeasurementsDocument() {
        // Every member set; the float -10.5f is expected as -10.5 with no extra digits.
        val m = LteNetworkMeasurements { earfcn = 11; cellId = 2; pci = 21; rsrp = -90; rsrq = -10.5f }
        assertEquals(
            """{"Earfcn":11,"CellId":2,"Pci":21,"Rsrp":-90,"Rsrq":-10.5}""",
            written { serializeLteNetworkMeasurementsDocument(it, m) },
        )
    }
}
