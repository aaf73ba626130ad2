// Stand-in for the data of the app's backend (REST + socket.io): one in-memory store shared by
// RestServer and SocketServer. Only what no app call creates comes from seed.json (games catalogue,
// mini games, stickers, coin amounts, FAQs, avatars, report reasons, official streamers, frames,
// stream graphics, levels, giveaways, monetize texts, earn-coin rewards, event modes and fees, the stats
// tracker's players). Callers lock on the store.
package tv.galterio.stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class User(val id: Int) {
    var token = ""
    var kind = "guest"            // guest, email, phone, social
    var name = "user$id"
    var fullName = "User $id"
    var email = ""
    var password = ""
    var phone = ""
    var image = ""
    var cover = ""
    var coins = 0
    var disabled = false
    var verified = 0
    var profileComplete = false
    var platform = ""             // the sign-in's code as the app sent it (login_from: 1 Google, 2 Facebook, 3 phone, 10 Steam; 4 guest and email)
    val f = LinkedHashMap<String, String>()   // about, dob, gender, links, game ids
    val created = now()
}

class Video(val id: Int, val userId: Int, var gameId: Int, var title: String, val streamKey: String, var type: String) {
    var desc = ""
    var image = ""
    var link = ""
    var source = ""              // uploads: the uploaded file (on the S3 stand-in) that the transcoder reads
    var live = false
    var status = 0                // the app's codes: 0 public, any other private (EditVideoActivity sends 3)
    var parentId = 0              // clips: the video they were cut from
    var trimUserId = 0
    var trimStart = ""
    var trimEnd = ""
    var views = 0
    val viewedBy = HashSet<String>()  // who the views came from: "u" + user id, or "a" + anonymous id when signed out
    val likes = HashSet<Int>()
    val since = System.currentTimeMillis()
    val created = iso(since)
    var watchSecs = 0L
    var ended = 0L                // when the live stream ended: the ingest's recording covers since..ended
    var eventId = 0               // the streamer's event that was open when the stream went live
}

class Event(val id: Int, val userId: Int) {
    val f = LinkedHashMap<String, Any?>()
    var status = 0                // the app's Constants: 0 upcoming, 1 ongoing, 3 cancelled, 4 deleted
    val participants = ArrayList<Map<String, Any?>>()
    val chat = ArrayList<Map<String, Any?>>()
}

class Post(val id: Int, val userId: Int, var title: String, val image: String) {
    val uid = "p$id" + Store.hex(4)
    val likes = HashSet<Int>()
    val created = now()
}

class Coin(val userId: Int, val coins: Int, val credit: Int, val title: String, val streamKey: String, val type: Int, val created: String = now())

/** Dates go out as the app's parsers read them (CommonMethods.getDisplayTime, utcToLocalTimeConverter): UTC, ISO with millis. */
fun iso(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
fun now(): String = iso(System.currentTimeMillis())

class Store(seedFile: String? = null) {
    val seed: JsonObject = loadSeed(seedFile)
    private var nextId = 1000
    fun id() = ++nextId
    val anon = ArrayList<Map<String, Any?>>()
    val users = LinkedHashMap<Int, User>()
    val otps = HashMap<String, String>()
    val follows = LinkedHashSet<Pair<Int, Int>>()       // follower -> followee
    val subs = LinkedHashSet<Pair<Int, Int>>()          // user -> game
    val blocks = LinkedHashSet<Pair<Int, Int>>()
    val reports = ArrayList<Map<String, Any?>>()
    val videos = LinkedHashMap<Int, Video>()
    val events = LinkedHashMap<Int, Event>()
    val posts = LinkedHashMap<Int, Post>()
    val coinLog = ArrayList<Coin>()
    val chat = HashMap<String, ArrayList<Map<String, Any?>>>()   // stream key -> messages (socket payloads)
    val pins = HashMap<String, Map<String, Any?>>()                  // stream key -> pinned message (getpinmsg's shape)
    val timeouts = HashMap<String, Long>()                       // "key:user" -> until millis (durations come in ms)
    val viewers = HashMap<String, HashSet<String>>()             // stream key -> socket session ids
    val purchases = LinkedHashSet<String>()                      // "user:frame"
    val miniPlays = ArrayList<Map<String, Any?>>()
    val claims = ArrayList<Map<String, Any?>>()
    val feedback = HashMap<String, Int>()
    val earned = HashSet<String>()                               // "user:coin_type:key"
    val redeemed = HashMap<Int, Int>()                           // user -> gemstones cashed out
    var streamEnded: (String) -> Unit = {}                       // set by SocketServer: tells the viewers
    init {   // the official streamers that v2/official_user_list names are users whose profiles open
        arr("official_streamers").forEach { o ->
            val u = User((o["user_id"] as Double).toInt()); u.kind = "email"; u.profileComplete = true
            u.name = o["user_name"] as String; u.fullName = o["full_name"] as String; u.image = o["user_image"] as String; users[u.id] = u
        }
    }

    fun arr(name: String) = seed.getAsJsonArray(name)?.map { Gson().fromJson(it, Map::class.java) as Map<*, *> } ?: emptyList()
    fun game(id: Int) = arr("games").firstOrNull { (it["game_id"] as Double).toInt() == id }

    fun userByToken(t: String?) = if (t.isNullOrEmpty()) null else users.values.firstOrNull { it.token == t }
    fun newUser(kind: String): User {
        val u = User(id()); u.kind = kind; u.token = hex(16); users[u.id] = u; return u
    }
    fun followers(id: Int) = follows.count { it.second == id }
    fun following(id: Int) = follows.count { it.first == id }
    fun isFollow(me: Int?, id: Int) = me != null && follows.contains(me to id)
    fun liveOf(userId: Int) = videos.values.firstOrNull { it.userId == userId && it.live }
    fun byKey(key: String?) = videos.values.firstOrNull { it.streamKey == key }
    fun watching(key: String) = viewers[key]?.size ?: 0
    fun balance(u: Int) = coinLog.filter { it.userId == u }.sumOf { it.coins * it.credit }
    fun addCoins(u: Int, coins: Int, title: String, key: String = "", type: Int = 1) {
        coinLog.add(Coin(u, Math.abs(coins), if (coins >= 0) 1 else -1, title, key, type))
    }

    companion object {
        private val rnd = SecureRandom()
        fun hex(n: Int) = (1..n).joinToString("") { "%02x".format(rnd.nextInt(256)) }
        fun otp() = "%06d".format(rnd.nextInt(1000000))
        fun loadSeed(file: String?): JsonObject {
            val path = file ?: System.getProperty("galterio.seed")
            val text = when {
                path != null && File(path).exists() -> File(path).readText()
                else -> Store::class.java.getResourceAsStream("seed.json")?.reader()?.readText()
                    ?: File("stubs/tv/galterio/stubs/server/seed.json").takeIf { it.exists() }?.readText()
                    ?: "{}"
            }
            return JsonParser().parse(text).asJsonObject
        }
    }
}
