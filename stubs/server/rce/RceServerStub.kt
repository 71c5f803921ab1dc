package stubs.rce

import apdu.ApduRequest
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.UUID

/**
 * Stand-in for the RCE sales web service (the RLA back end behind the library's HttpSalesGateway),
 * on this machine: it runs the remote reading and loading of a card over the library's remote
 * loading messages and keeps the cards it has read, their pending loads and the tariffs on sale.
 * The library reaches it through the system property rce.base.url, set by start().
 *
 * Card layout it reads and writes (days count from 1997-01-01): environment, SFI 7 record 1, bytes
 * 0-1 the end of validity of the card; contract, SFI 9 record 1, bytes 0-1 the product code (0: no
 * contract), 2-3 the end of validity, 4-5 the network code.
 */
class RceServerStub private constructor() {
    class Product(val id: Int, val title: String, val productCode: Int, val networkCode: Int, val amount: Int, val days: Int)

    class Card(var serialNumber: String = "", var endDate: LocalDate? = null, val contracts: MutableList<IntArray> = mutableListOf())

    private class Operation(val type: String, val pending: List<Pair<String, Product>>) {
        var serialNumber = ""
        var round = 0
        var status = "Success"
    }

    val products = mutableListOf<Product>()
    val cards = mutableMapOf<String, Card>()
    /** Paid products waiting to be written on a card, by card serial number. */
    val pendingLoads = mutableMapOf<String, MutableList<Pair<String, Product>>>()
    private val operations = mutableMapOf<String, Operation>()
    /** Purchase history by card serial number: a receipt for each paid order item, oldest first. */
    val receipts = mutableMapOf<String, MutableList<JsonObject>>()
    /** Baskets by session: the card and product of each order item. */
    private val baskets = mutableMapOf<String, MutableList<Pair<String, Product>>>()
    /** Sessions whose basket the card payment stand-in told paid (sales/ipn). */
    private val paidSessions = mutableSetOf<String>()
    /** Routes that answer this HTTP status with an empty body, by route name. */
    val failures = mutableMapOf<String, Int>()
    /** The text a failing route answers instead of an empty body (such as a proxy's error page), by route name. */
    val failureTexts = mutableMapOf<String, String>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        route("askoperation") { askOperation(it) }
        route("remoteloadingoperation") { remoteLoading(it) }
        route("operationreport") { body ->
            val operation = operations[body.getAsJsonObject("mediaOperationReportInfo")
                .getAsJsonObject("parameters").get("operationId").asString]
            JsonObject().apply {
                addProperty("operationMediaStatusResult", operation?.status ?: "Failure")
                addProperty("unicityId", 1)
                addProperty("serialNumber", operation?.serialNumber ?: "")
                addProperty("mediaType", "Csc")
            }
        }
        route("managermediasdetails") { body -> mediaDetails(body.get("MediaSerialNumber").asString) }
        route("deliverableitems") { body ->
            JsonArray().apply {
                pendingLoads[body.get("mediaSerialNumber").asString].orEmpty().forEach { (id, _) ->
                    add(JsonObject().apply {
                        addProperty("id", id)
                        addProperty("pendingOperationType", "ProcessReloadContractOperation")
                    })
                }
            }
        }
        route("getreceipts") { body ->
            JsonObject().apply {
                addProperty("executionCode", 0)
                add("receipts", JsonArray().apply { receipts[body.get("mediaSerialNumber").asString].orEmpty().forEach { add(it) } })
            }
        }
        route("saleableitems") {
            JsonArray().apply { products.forEach { add(item(it)) } }
        }
        route("additem") { body ->
            val product = products.first { it.id == body.getAsJsonObject("item").get("id").asInt }
            val basket = baskets.getOrPut(session(body)) { mutableListOf() }
            basket.add(body.get("mediaSerialNumber").asString to product)
            JsonObject().apply {
                addProperty("orderItemId", basket.size)
                addProperty("orderId", 1)
                addProperty("isRenewalOrReloadOrderItem", false)
                addProperty("itemCategory", "Loading")
            }
        }
        route("ipn") { body -> JsonObject().also { if (body.get("orderStatus").asString == "PAID") paidSessions.add(body.get("orderId").asString) } }
        route("updatestatusorder") { body ->
            val update = body.getAsJsonObject("updateStatusOrder")
            val urlData = update.getAsJsonArray("infoElements")?.map { it.asJsonObject }
                ?.firstOrNull { it.get("key")?.asString == "urldata" }?.get("value")?.asString
            // The payment of the session's basket: 2 reports it paid; 300 brings the browser's
            // details (answered with the card page to pay on) or, with the page's return address
            // (urldata), a paid order; 302 a refused one. A session with no basket has no order (2).
            // A card payment (PSP galrezo) gets the card form's token at its first step (pspStep 1)
            // and is paid at its second once the card payment stand-in told sales/ipn.
            val card = update.getAsJsonArray("infoElements")?.any { it.asJsonObject.get("value")?.asString == "galrezo" } == true
            val pspStatus = when (update.get("status").asInt) {
                2 -> 2
                300 -> if (urlData == null && (!card || update.get("pspStep").asInt == 1)) 1 else if (!card || session(body) in paidSessions) 2 else 3
                else -> 3
            }
            val basket = baskets[session(body)]
            // An accepted payment turns the basket into loads waiting for their cards.
            if (basket != null && pspStatus == 2) {
                baskets.remove(session(body)).orEmpty().forEachIndexed { index, (serial, product) ->
                    pendingLoads.getOrPut(serial) { mutableListOf() }.add("${update.get("transactionId").asString}-$index" to product)
                    addReceipt(serial, product, update.get("paymentMethod").asInt, update.get("transactionId").asString)
                }
            }
            JsonObject().apply {
                addProperty("executionCode", if (basket == null) 2 else 0)
                add("orderInformation", JsonObject().apply {
                    addProperty("transactionId", update.get("transactionId").asString)
                    addProperty("pspInformation", if (pspStatus != 1) "" else if (!card) "${baseUrl}psp/pay"
                        else sdk.SdkBackendServer.formToken(session(body), basket.orEmpty().sumOf { it.second.amount }.toLong(), "${baseUrl}sales/ipn"))
                    addProperty("authorizationNumber", update.get("authorizationNumber").asString)
                    addProperty("pspOrderStatus", pspStatus)
                })
            }
        }
        server.start()
    }

    /** Adds a paid item to the card's purchase history; amounts in hundredths, as the sales service sends them. */
    fun addReceipt(serial: String, product: Product, paymentMethod: Int, transactionId: String) {
        receipts.getOrPut(serial) { mutableListOf() }.add(JsonObject().apply {
            addProperty("productTitle", product.title)
            addProperty("price", product.amount)
            addProperty("amount", product.amount)
            addProperty("vatRate", 1000)
            addProperty("vatPrice", product.amount / 11)
            addProperty("createdAt", LocalDate.now().toString())
            addProperty("paymentMethod", paymentMethod.toString())
            addProperty("transactionId", transactionId)
            addProperty("currency", "EUR")
        })
    }

    private fun session(body: JsonObject) = body.getAsJsonObject("ContextWebApi").get("sessionId").asString

    private fun item(product: Product) = JsonObject().apply {
        addProperty("id", product.id)
        addProperty("title", product.title)
        addProperty("productCode", product.productCode)
        addProperty("titleProduct", product.title)
        addProperty("titleProductDetail", "")
        addProperty("networkCode", product.networkCode)
        addProperty("titleNetwork", "Network ${product.networkCode}")
        addProperty("isDematerializedProduct", false)
        addProperty("productType", 1)
        addProperty("mediaType", "Csc")
        addProperty("itemCategory", "Loading")
        addProperty("amount", product.amount)
        addProperty("vatRate", 10.0)
        add("ressourcesActions", JsonObject().apply {
            addProperty("href", "${baseUrl}sales/additem")
            addProperty("method", "POST")
            addProperty("description", "AddItem")
        })
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    private fun route(name: String, handle: (JsonObject) -> Any) {
        server.createContext("/sales/$name") { exchange ->
            val body = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString().ifEmpty { "{}" }).asJsonObject
            val answer = try {
                failures[name]?.let { failureTexts[name].orEmpty().toByteArray() to it } ?: (gson.toJson(handle(body)).toByteArray() to 200)
            } catch (e: Exception) {
                gson.toJson(mapOf("exceptionMessage" to (e.message ?: "error"))).toByteArray() to 500
            }
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(answer.second, answer.first.size.toLong())
            exchange.responseBody.use { it.write(answer.first) }
        }
    }

    private fun askOperation(body: JsonObject): JsonObject {
        val type = body.get("operationMediaType")?.asString ?: "Read"
        val serial = body.get("mediaSerialNumber")?.asString.orEmpty()
        val id = UUID.randomUUID().toString()
        operations[id] = Operation(type, if (type == "Write") pendingLoads[serial].orEmpty().toList() else emptyList())
        return JsonObject().apply {
            addProperty("operationId", id)
            addProperty("servicesStlbURL", baseUrl)
            addProperty("serverStlbHostname", "127.0.0.1")
            addProperty("serverStlbPort", server.address.port.toString())
        }
    }

    /** One round of the exchange: the card's answers in, the next commands (or the end) out. */
    private fun remoteLoading(body: JsonObject): JsonObject {
        val operation = operations[body.getAsJsonObject("MediaOperationParameters").get("operationId").asString]
            ?: return message("cmdErrorType", JsonObject().apply { addProperty("errorCode", 404); addProperty("text", "Unknown operation") })
        val client = body.getAsJsonObject("RLMessageClient")
        operation.round++
        if (client.has("cmdISOResponseType")) {
            val answers = client.getAsJsonObject("cmdISOResponseType").getAsJsonArray("rapdu")
                .associate { it.asJsonObject.get("id").asInt to hex(it.asJsonObject.get("value").asString) }
            if (operation.round == 2) readCard(operation, answers)
            else if (answers.values.any { !it.endsWithSuccess() }) operation.status = "Failure"
            else operation.pending.forEach { (id, product) ->
                pendingLoads[operation.serialNumber]?.removeIf { it.first == id }
                // The card now holds the contract written on it (the record of the second round).
                cards[operation.serialNumber]?.contracts?.apply { clear(); add(intArrayOf(product.productCode, days(LocalDate.now().plusDays(product.days.toLong())), product.networkCode)) }
            }
        }
        val card = cards[operation.serialNumber]
        return when {
            // First round: the reading commands of the catalog.
            operation.round == 1 -> commands(ApduRequest.buildCommands())
            // Second round, for a load: the contract record, written on the selected application.
            operation.round == 2 && operation.type == "Write" && operation.pending.isNotEmpty() && card != null -> {
                val product = operation.pending.last().second
                val end = LocalDate.now().plusDays(product.days.toLong())
                val record = ByteArray(29).also {
                    put16(it, 0, product.productCode); put16(it, 2, days(end)); put16(it, 4, product.networkCode)
                }
                commands(arrayListOf(ApduRequest(0, "94DC014C1D" + record.toHex())))
            }
            else -> message("cmdCommunicationEndType", JsonObject().apply { addProperty("cmdId", operation.round) })
        }
    }

    private fun readCard(operation: Operation, answers: Map<Int, ByteArray>) {
        val select = answers.values.firstOrNull { it.isNotEmpty() && it[0] == 0x6F.toByte() && it.endsWithSuccess() }
        if (select == null) {
            operation.status = "Failure"
            return
        }
        val serial = tlv(select, 0xC7)?.toHex() ?: ""
        val card = cards.getOrPut(serial) { Card(serial) }
        operation.serialNumber = serial
        // Commands 5 and 17 of the catalog read the environment and the contract.
        answers[5]?.takeIf { it.endsWithSuccess() && it.size >= 4 }?.let { card.endDate = date(get16(it, 0)) }
        card.contracts.clear()
        answers[17]?.takeIf { it.endsWithSuccess() && it.size >= 8 && get16(it, 0) != 0 }?.let {
            card.contracts.add(intArrayOf(get16(it, 0), get16(it, 2), get16(it, 4)))
        }
    }

    private fun mediaDetails(serial: String): JsonObject {
        val card = cards[serial] ?: throw IllegalArgumentException("Unknown card $serial")
        val details = JsonObject().apply {
            addProperty("mediaSerialNumber", serial)
            addProperty("mediaUnicityId", 1)
            addProperty("isBlackListed", false)
            addProperty("isLocked", false)
            addProperty("isInvalid", card.endDate?.isBefore(LocalDate.now()) ?: true)
            addProperty("expirationDate", card.endDate?.let(::stamp))
            add("contractInfo", JsonArray().apply {
                card.contracts.forEachIndexed { index, (code, end, network) ->
                    add(JsonObject().apply {
                        addProperty("id", index + 1)
                        addProperty("productCode", code)
                        addProperty("networkCode", network)
                        addProperty("titleProduct", products.firstOrNull { it.productCode == code }?.title ?: "Product $code")
                        addProperty("endPeriod", stamp(date(end)))
                        addProperty("validityEndDate", stamp(date(end)))
                        addProperty("statusValidity", if (date(end).isBefore(LocalDate.now())) "Erasable" else "Valid")
                    })
                }
            })
        }
        return JsonObject().apply { add("mediaInfoWebApiDetails", details) }
    }

    private fun commands(capdus: List<ApduRequest>) = message("cmdISOCommandType", JsonObject().apply {
        addProperty("id", 1)
        addProperty("channel", "ISO14443")
        add("capdu", gson.toJsonTree(capdus))
    })

    private fun message(kind: String, content: JsonObject) =
        JsonObject().apply { add("rlMessageServer", JsonObject().apply { add(kind, content) }) }

    private fun tlv(data: ByteArray, tag: Int): ByteArray? {
        var i = 0
        while (i + 1 < data.size) {
            val t = data[i].toInt() and 0xFF
            if (t == 0xBF) { i += 3; continue }
            val length = data[i + 1].toInt() and 0xFF
            if (t == tag) return data.copyOfRange(i + 2, i + 2 + length)
            i += if (t == 0x6F || t == 0xA5) 2 else 2 + length
        }
        return null
    }

    private fun ByteArray.endsWithSuccess() = size >= 2 && this[size - 2] == 0x90.toByte() && this[size - 1] == 0.toByte()
    private fun ByteArray.toHex() = joinToString("") { "%02X".format(it) }
    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    private fun get16(data: ByteArray, at: Int) = ((data[at].toInt() and 0xFF) shl 8) or (data[at + 1].toInt() and 0xFF)
    private fun put16(data: ByteArray, at: Int, value: Int) { data[at] = (value shr 8).toByte(); data[at + 1] = value.toByte() }

    companion object {
        private val EPOCH: LocalDate = LocalDate.of(1997, 1, 1)
        fun date(days: Int): LocalDate = EPOCH.plusDays(days.toLong())
        fun days(date: LocalDate): Int = (date.toEpochDay() - EPOCH.toEpochDay()).toInt()
        /** A date as the sales service sends it: with a time, which the app's date formats read. */
        fun stamp(date: LocalDate) = "${date}T00:00:00"

        private var instance: RceServerStub? = null

        /** The server of this run (the library keeps its first base URL), started on first use. */
        @JvmStatic
        fun start(): RceServerStub = instance ?: RceServerStub().also {
            instance = it
            System.setProperty("rce.base.url", it.baseUrl)
        }
    }
}
