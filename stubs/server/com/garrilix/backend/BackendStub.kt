// Stand-in for the app's backend (test classpath only, never part of the app): a small HTTP server on
// loopback, built on the JDK's com.sun.net.httpserver. It answers the app's requests from the data file
// beside it (backend-data.json) and from the state it keeps while it runs (favourites, search counts,
// the user). Media URLs point back at itself: WAV tones and PNG squares it makes on request.
// Tests and the start command start it and point NetworkRequest.baseUrl at [url].
// To add an endpoint, add one line to [routes] ("METHOD /path" -> handler; "/prefix/*" matches any rest).
package com.garrilix.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.sin

class BackendStub(dataFile: File = File("stubs/server/backend-data.json")) {

    /** One request: its query and form parameters, and the rest of the path for prefix routes. */
    class Req(val params: Map<String, String>, val rest: String) {
        fun param(name: String, default: String = "") = params[name] ?: default
    }

    /** Thrown by a handler to answer with an HTTP error. */
    class HttpError(val code: Int, message: String) : Exception(message)

    /** A raw answer (media) rather than JSON. */
    class Raw(val type: String, val bytes: ByteArray)

    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val gson = Gson()
    private var server: HttpServer? = null
    val url get() = "http://127.0.0.1:${server!!.address.port}/"

    // State kept while running
    /** Favourite song ids by type ("3" music), latest last. */
    val favourites = mutableMapOf<String, LinkedHashSet<String>>()
    val searchCounts = mutableMapOf<String, Int>()
    var user: JsonObject? = data.getAsJsonObject("user").deepCopy()

    val routes: MutableMap<String, (Req) -> Any?> = mutableMapOf(
        "GET /music/main" to { _: Req -> mainMusic() },
        "GET /music/list" to { r: Req -> songList(songs().filter { r.param("id") in strings(it["categories"]) }, r) },
        "GET /music/search" to { r: Req -> search(r) },
        "GET /music/hot" to { _: Req -> hotWords() },
        "POST /music/store" to { r: Req -> store(r) },
        "POST /music/store/cancel" to { r: Req -> retcode(favs(r.param("type", "3")).remove(r.param("id"))) },
        "GET /music/store/list" to { r: Req -> songList(favs(r.param("type", "3")).reversed().map(::song), r) },
        "GET /charge/videos" to { _: Req -> mapOf("list" to data["chargeVideos"].asJsonArray.map { video(it.asJsonObject) }) },
        "GET /user/info" to { _: Req -> mapOf("retcode" to if (user == null) "1004" else "0000", "data" to user?.deepCopy()
            ?.apply { addProperty("avatar", "${url}img/${this["avatar"].asString}.png") }) },
        "POST /user/clear" to { _: Req -> clearUser() },
        "GET /user/menu" to { _: Req -> mapOf("list" to menu().map { mapOf("title" to it["title"].asString, "url" to "${url}page/${it["page"].asString}") }) },
        "GET /page/*" to { r: Req -> Raw("text/html; charset=utf-8", "<h1>${menu().first { it["page"].asString == r.rest }["title"].asString}</h1>".toByteArray()) },
        "GET /app/update" to { r: Req -> update(r) },
        "GET /app/config" to { _: Req -> data["appConfig"] },
        "GET /media/*" to { r: Req -> Raw("audio/wav", wav(r.rest)) },
        "GET /img/*" to { r: Req -> Raw("image/png", png(r.rest)) },
    )

    /** The walk and answer screens' part (WalkAnswerBackend). */
    val walk = WalkAnswerBackend(this).also { routes.putAll(it.routes()) }

    fun start(port: Int = 0): BackendStub {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val route = routes["${exchange.requestMethod} $path"]?.let { it to "" }
            ?: routes["${exchange.requestMethod} ${path.substringBeforeLast('/')}/*"]?.let { it to path.substringAfterLast('/') }
        val params = parse(exchange.requestURI.rawQuery) + parse(String(exchange.requestBody.readBytes()))
        val (code, type, bytes) = try {
            val answer = route?.let { (handler, rest) -> synchronized(this) { handler(Req(params, rest)) } }
                ?: throw HttpError(404, "no route for ${exchange.requestMethod} $path")
            if (answer is Raw) Triple(200, answer.type, answer.bytes)
            else Triple(200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
        } catch (e: HttpError) {
            Triple(e.code, "text/plain", (e.message ?: "").toByteArray())
        } catch (e: Exception) {
            Triple(400, "text/plain", e.toString().toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(s: String?) = s.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun strings(array: Any?) = (array as JsonArray).map { it.asString }
    private fun songs() = data["songs"].asJsonArray.map { it.asJsonObject }
    private fun menu() = data["menu"].asJsonArray.map { it.asJsonObject }
    private fun favs(type: String) = favourites.getOrPut(type) { LinkedHashSet() }
    private fun retcode(ok: Boolean) = mapOf("retcode" to if (ok) "0000" else "1003")

    private fun song(id: String) = songs().firstOrNull { it["id"].asString == id } ?: throw HttpError(404, "no song $id")

    /** A song as the app sees it: media URLs on this server, is_store from the favourites. */
    private fun songItem(s: JsonObject): Map<String, String> {
        val id = s["id"].asString
        return mapOf(
            "id" to id, "title" to s["title"].asString, "singer" to s["singer"].asString,
            "imgurl" to "${url}img/$id.png", "audiourl" to "${url}media/$id.wav", "ringUl" to "${url}media/${id}_ring.wav",
            "is_store" to if (id in favs("3")) "1" else "0",
        )
    }

    /** px orders (0 as listed, 1 plays, 2 rise, 3 newest (date as yyyymmdd), 4 likes); ps is the page size, page counts from 1. */
    private fun songList(list: List<JsonObject>, r: Req): Any {
        val key = listOf("", "plays", "rise", "date", "likes").getOrElse(r.param("px", "0").toInt()) { "" }
        val sorted = if (key.isEmpty()) list else list.sortedByDescending { it[key].asLong }
        val size = r.param("ps", "12").toInt()
        val page = sorted.drop((r.param("page", "1").toInt() - 1) * size).take(size)
        return mapOf("data" to mapOf("retcode" to if (page.isEmpty()) "1001" else "0000", "data" to page.map(::songItem)))
    }

    private fun search(r: Req): Any {
        val word = r.param("word").trim()
        if (word.isNotEmpty()) searchCounts.merge(word, 1, Int::plus)
        return songList(songs().filter { s ->
            word.isNotEmpty() && listOf("title", "singer").any { s[it].asString.contains(word, ignoreCase = true) }
        }, r)
    }

    /** The data's hot words, the most searched first. */
    private fun hotWords() = mapOf("data" to mapOf("retcode" to "0000",
        "data" to strings(data["hotWords"]).sortedByDescending { searchCounts[it] ?: 0 }))

    private fun store(r: Req): Any {
        val id = JsonParser.parseString(r.param("json")).asJsonObject["id"].asString
        song(id)
        return retcode(favs(r.param("type", "3")).add(id))
    }

    private fun clearUser(): Any {
        val had = user != null
        user = null
        favourites.clear()
        return retcode(had)
    }

    private fun mainMusic() = mapOf(
        "lunbo" to data["banners"].asJsonArray.map { b ->
            b.asJsonObject.deepCopy().apply { addProperty("img", "${url}img/${this["img"].asString}.png") }
        },
        "jingXuanList" to data["categories"].asJsonArray.map { c ->
            val id = c.asJsonObject["targetid"].asString
            mapOf("targetid" to id, "text" to c.asJsonObject["text"].asString, "img" to "${url}img/$id.png")
        },
    )

    private fun video(entry: JsonObject) = mapOf("id" to entry["id"].asString, "title" to entry["title"].asString,
        "img" to "${url}img/${entry["id"].asString}.png", "videourl" to "${url}media/${entry["id"].asString}.wav")

    /** The newest version and whether it is newer than the caller's "version". */
    private fun update(r: Req): Any {
        val info = data.getAsJsonObject("update")
        val newer = info["version"].asInt > r.param("version", "0").toInt()
        return mapOf("version" to info["version"].asInt, "desc" to info["desc"].asString, "hasNew" to newer)
    }

    /** A tone for name (a "_ring" name gives a short ringtone cut), pitch from the name. */
    private fun wav(name: String): ByteArray {
        val rate = 8000
        val samples = rate * (if ("_ring" in name) 1 else 3)
        val freq = 220.0 + Math.floorMod(name.hashCode(), 440)
        return wavBytes(samples, rate) { (sin(2 * Math.PI * freq * it / rate) * 3000).toInt().toShort() }
    }

    /** A one-colour square, colour from the name. */
    private fun png(name: String): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(name.hashCode() or 0x404040); fillRect(0, 0, 64, 64) }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}

/** A mono 16-bit PCM WAV of [samples] samples at [rate] Hz, sample i being [sample] (i). */
fun wavBytes(samples: Int, rate: Int, sample: (Int) -> Short): ByteArray {
    val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(samples * 2)
    for (i in 0 until samples) buffer.putShort(sample(i))
    return buffer.array()
}
