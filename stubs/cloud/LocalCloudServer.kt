/**
 * Stand-in for the app's cloud server (the app's own server can't be had): a small working HTTP
 * server on a free loopback port, run in process by the start and by the tests (JDK
 * com.sun.net.httpserver). It keeps users, login codes, tokens, sensors, gateways, readings, alarms
 * and shares in memory and answers every endpoint of app.network2 (UserApi, DeviceApi, AlarmApi)
 * from that state in the {code, message, data} envelope ApiResponse parses; an unknown token gets
 * code 3, the token-invalid code the client checks.
 *
 * start() returns the base URL to store in the app's API setting (FenteniaNetwork.BASE_URL_KEY);
 * stop() ends it. A login code is read with loginCode(account) (the real server mails it); sensors
 * report readings and alarms through addReading / addAlarm (the real ones arrive from gateways).
 */
package cloud

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlin.random.Random

object LocalCloudServer {

    const val OK = 0
    const val FAILED = 1
    const val TOKEN_INVALID = 3

    private const val PATH = "/v1/"
    private val gson = Gson()
    private var server: HttpServer? = null

    private class Account {
        var user = JsonObject()
        val sensors = LinkedHashMap<String, JsonObject>()   // mac -> SmartDevice
        val gateways = LinkedHashMap<String, JsonObject>()  // bleMac -> GatewayDevice
    }

    private val accounts = HashMap<String, Account>()
    private val codes = HashMap<String, String>()
    private val tokens = HashMap<String, String>()          // token -> account
    private val readings = ArrayList<JsonObject>()          // bleMac, id, createTime, values
    private val alarms = ArrayList<JsonObject>()            // AlarmData
    private var nextId = 1L

    private class Reply(val code: Int, val message: String, val data: Any? = null)

    /** Starts the server once (later calls return the same address); returns the base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext(PATH) { exchange -> handle(exchange) }
            // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon
            // one lets the program end while the server still runs.
            val starter = Thread { it.start() }
            starter.isDaemon = true
            starter.start()
            starter.join()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}$PATH"
    }

    /** Stops the server and forgets its state. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        listOf(accounts, codes, tokens).forEach { it.clear() }
        readings.clear()
        alarms.clear()
    }

    /** The login code last sent to the account, as the user reads it in the mail. */
    @Synchronized
    fun loginCode(account: String): String? = codes[account]

    /** A sensor reports readings (field names of DeviceData) at createTime. */
    @Synchronized
    fun addReading(bleMac: String, createTime: Long, values: Map<String, Float>) {
        val reading = JsonObject()
        reading.addProperty("bleMac", bleMac)
        reading.addProperty("id", nextId++)
        reading.addProperty("createTime", createTime)
        values.forEach { (k, v) -> reading.addProperty(k, v) }
        readings.add(reading)
        for (account in accounts.values) {
            val device = account.sensors[bleMac] ?: continue
            // A reading that arrives late does not replace a newer one
            if ((device.get("lastTime")?.takeIf { !it.isJsonNull }?.asLong ?: 0L) > createTime) continue
            values.forEach { (k, v) -> device.addProperty(k, v) }
            device.addProperty("lastTime", createTime)
        }
    }

    /** A sensor raises an alarm of the given type with its value at createTime. */
    @Synchronized
    fun addAlarm(mac: String, type: Int, data: Float, createTime: Long) {
        val alarm = JsonObject()
        alarm.addProperty("id", nextId++)
        alarm.addProperty("mac", mac)
        alarm.addProperty("createTime", createTime)
        alarm.addProperty("data", data)
        alarm.addProperty("type", type)
        alarms.add(alarm)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val route = exchange.requestMethod + " " + exchange.requestURI.path.removePrefix(PATH)
            val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            synchronized(this) { answer(route, query, body, exchange.requestHeaders.getFirst("Authorization")) }
        } catch (e: Exception) {
            Reply(FAILED, e.toString())
        }
        val bytes = gson.toJson(mapOf("code" to reply.code, "message" to reply.message, "data" to reply.data))
            .toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(route: String, query: Map<String, String>, body: JsonObject, token: String?): Reply {
        when (route) {
            "GET login/code" -> {
                val account = query["account"].orEmpty()
                if (account.isBlank()) return Reply(FAILED, "account is empty")
                codes[account] = "%06d".format(Random.nextInt(1_000_000))
                return Reply(OK, "", account)
            }
            "POST login" -> {
                val account = body.str("account")
                if (account.isEmpty() || codes[account] == null || codes[account] != body.str("code")) {
                    return Reply(FAILED, "wrong code")
                }
                codes.remove(account)
                accounts.getOrPut(account) { Account() }.user.addProperty("timeZone", body.str("timeZone"))
                val newToken = UUID.randomUUID().toString()
                tokens[newToken] = account
                return Reply(OK, "", mapOf("token" to newToken))
            }
        }
        val account = tokens[token.orEmpty()]?.let { accounts[it] } ?: return Reply(TOKEN_INVALID, "token invalid")
        return when (route) {
            "GET user" -> Reply(OK, "", account.user)
            "PUT user" -> {
                body.entrySet().filter { !it.value.isJsonNull }.forEach { account.user.add(it.key, it.value) }
                Reply(OK, "", account.user)
            }
            "GET device" -> Reply(OK, "", mapOf(
                "bluetoothList" to account.sensors.values, "gatewayList" to account.gateways.values))
            "POST bluetooth/bind" -> Reply(OK, "", bind(account.sensors, body, "mac"))
            "POST gateway/bind" -> Reply(OK, "", bind(account.gateways, body, "bleMac"))
            "PUT bluetooth" -> update(account.sensors, body, "mac")
            "PUT gateway" -> update(account.gateways, body, "bleMac")
            "DELETE bluetooth/delete" -> remove(account.sensors, body.str("mac"))
            "DELETE gateway/delete" -> remove(account.gateways, body.str("bleMac"))
            "DELETE device" -> {
                body.list("bleMacs").forEach { account.sensors.remove(it) }
                body.list("gatewayMacs").forEach { mac ->
                    account.gateways.values.removeAll { it.str("bleMac") == mac || it.str("wifiMac") == mac }
                }
                Reply(OK, "", body)
            }
            "POST device/share" -> share(account, body)
            "GET sensor/list" -> sensorData(account, query)
            "GET alarm/id" -> alarmData(account, query)
            else -> Reply(FAILED, "no such endpoint: $route")
        }
    }

    /** A device the account already has keeps its cloud id; a new one gets the next id. */
    private fun bind(devices: MutableMap<String, JsonObject>, device: JsonObject, key: String): JsonObject {
        device.remove("localId")
        val id = devices[device.str(key)]?.get("id")?.asLong ?: nextId++
        device.addProperty("id", id)
        devices[device.str(key)] = device
        return device
    }

    private fun update(devices: MutableMap<String, JsonObject>, device: JsonObject, key: String): Reply {
        val stored = devices[device.str(key)] ?: return Reply(FAILED, "device not bound")
        device.entrySet().filter { it.key != "localId" && it.key != "id" }.forEach { stored.add(it.key, it.value) }
        return Reply(OK, "", stored)
    }

    private fun remove(devices: MutableMap<String, JsonObject>, key: String): Reply {
        val removed = devices.remove(key) ?: return Reply(FAILED, "device not bound")
        return Reply(OK, "", removed)
    }

    /** The target account gets a copy of each named device the sharer has, under the given alias. */
    private fun share(account: Account, body: JsonObject): Reply {
        val target = accounts[body.str("account")] ?: return Reply(FAILED, "no such account")
        val copies = JsonArray()
        fun copy(list: String, key: String, from: Map<String, JsonObject>, to: MutableMap<String, JsonObject>): String? {
            for (shared in body.getAsJsonArray(list) ?: JsonArray()) {
                val mac = shared.asJsonObject.str(key)
                val device = from[mac]?.deepCopy() ?: return mac
                device.addProperty("alias", shared.asJsonObject.str("alias"))
                to[mac] = device
                copies.add(device)
            }
            return null
        }
        val missing = copy("bleDevices", "mac", account.sensors, target.sensors)
            ?: copy("gatewayDevices", "bleMac", account.gateways, target.gateways)
        return if (missing == null) Reply(OK, "", copies) else Reply(FAILED, "device not bound: $missing")
    }

    /** Readings of one of the account's sensors newer than the given time, one list per field. */
    private fun sensorData(account: Account, query: Map<String, String>): Reply {
        val mac = query["bleMac"].orEmpty()
        if (mac !in account.sensors) return Reply(FAILED, "device not bound")
        val since = query["time"]?.toLongOrNull() ?: 0L
        val rows = readings.filter { it.str("bleMac") == mac && it.get("createTime").asLong > since }
            .sortedBy { it.get("createTime").asLong }
        val columns = listOf("id", "createTime", "temperature", "humidity", "hchoPpm", "hchoMg", "co2",
            "tvocPpm", "tvocMg", "pm25", "pm10", "light", "pressure", "vocIndex", "vocRaw", "uv", "o3Ppm", "o3Ug")
        return Reply(OK, "", columns.associateWith { name -> rows.map { it.get(name) ?: JsonPrimitive(0f) } })
    }

    /** Up to size alarms of one of the account's sensors or gateways after the given id, oldest first. */
    private fun alarmData(account: Account, query: Map<String, String>): Reply {
        val mac = query["bleMac"].orEmpty()
        if (mac !in account.sensors && mac !in account.gateways) return Reply(FAILED, "device not bound")
        val after = query["id"]?.toLongOrNull() ?: 0L
        val rows = alarms.filter { it.str("mac") == mac && it.get("id").asLong > after }.sortedBy { it.get("id").asLong }
        val size = query["size"]?.toIntOrNull() ?: rows.size
        return Reply(OK, "", mapOf("total" to rows.size, "list" to rows.take(size)))
    }

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun JsonObject.list(name: String): List<String> =
        getAsJsonArray(name)?.map(JsonElement::getAsString) ?: emptyList()
}
