// Stand-in for the app's REST backend (ApiInterface, Constants.BASE_URL): one small handler per endpoint,
// each computing its answer from the request and the Store. Answers use the envelope that the app's
// BaseResponse / DataResponse / ListResponse read ("Success", "message", "data", "error": {error_code,
// error_message}); a missing or unknown AuthToken answers error_code 900, a disabled account 901.
// Also the live-watching counter, the stats tracker's two profile endpoints and Steam's GetPlayerSummaries.
package tv.galterio.stubs.server

import java.io.File
import java.time.YearMonth
import java.time.ZoneOffset

import tv.galterio.stubs.server.RestServer.Companion.fail
import tv.galterio.stubs.server.RestServer.Companion.ok

class ApiRoutes(val st: Store, val mediaDir: File) {
    private val routes = HashMap<String, (Req) -> Any?>()
    private fun on(vararg paths: String, h: (Req) -> Any?) = paths.forEach { routes[it] = h }

    /** Sign-in calls are answered even when the app still sends a stale token. */
    private val open = setOf("anonymousUser", "v2/social-login", "v2/social-register", "v2/guest-login", "v2/guest-register",
        "v2/user-login-with-email", "v2/user-register-with-email", "v2/is-emailRegister", "v2/new-reset-password",
        "v2/phone-login", "v2/phone-login-test", "v2/register-phone", "v2/verify-phone-code", "v2/register-phone-verify",
        "v2/skip-social-register", "createPassword", "userNameCheck")

    fun call(path: String, r: Req): Any? {
        val h = routes[path] ?: return null
        if (path !in open && !r.token.isNullOrEmpty()) r.me()
        return h(r)
    }

    // ---------- shapes ----------
    private fun img(s: String) = if (s.isEmpty()) "/media/art/avatar.png" else s
    fun user(u: User?, viewer: Int?, r: Req): LinkedHashMap<String, Any?> {
        val id = u?.id ?: 0
        val image = r.url(img(u?.image ?: ""))
        val videos = st.videos.values.count { it.userId == id && it.type != "clip" }
        return linkedMapOf("user_id" to id, "id" to id, "user_name" to u?.name, "username" to u?.name, "userName" to u?.name,
            "full_name" to u?.fullName, "user_fullname" to u?.fullName, "UserFullName" to u?.fullName, "name" to u?.fullName,
            "user_image" to image, "user_gcm" to image, "profile_image" to image, "image" to image,
            "created_time" to u?.created, "videoDate" to u?.created, "cover_image" to r.url(u?.cover ?: ""), "user_cover_image" to r.url(u?.cover ?: ""),
            "followers" to st.followers(id), "followers_count" to st.followers(id), "following_count" to st.following(id),
            "total_stream_count" to videos, "total_video" to videos, "total_video_count" to videos, "broadcasts_count" to videos,
            "isFollow" to (if (st.isFollow(viewer, id)) 1 else 0), "is_following" to (if (st.isFollow(viewer, id)) 1 else 2),
            "isFollowed" to (if (st.isFollow(viewer, id)) 1 else 0), "isfollow" to st.isFollow(viewer, id))
    }

    fun game(id: Int, r: Req): LinkedHashMap<String, Any?> {
        val g = st.game(id) ?: st.arr("mini_games").firstOrNull { (it["game_id"] as Double).toInt() == id } ?: mapOf("game_name" to "", "bundle" to "")
        val icon = r.url((g["game_image"] ?: g["game_icon"]) as? String ?: "/media/art/game.png")
        val count = st.videos.values.count { it.gameId == id }
        return linkedMapOf("game_id" to id, "id" to id, "game_name" to g?.get("game_name"), "gameName" to g?.get("game_name"), "gamename" to g?.get("game_name"),
            "name" to g?.get("game_name"), "game_image" to icon, "icon" to icon, "game_icon" to icon, "gameImage" to icon,
            "bundle" to g?.get("bundle"), "lowerUrl" to g?.get("bundle"), "total_videos" to count,
            "total_views" to count.toString(),
            "total_view" to st.videos.values.filter { it.gameId == id }.sumOf { it.views }.toString())
    }

    fun video(v: Video, r: Req): LinkedHashMap<String, Any?> {
        val link = if (v.live) r.url("/media/live/${v.streamKey}.m3u8") else r.url(v.link)
        val image = r.url(v.image.ifEmpty { "/media/art/video.png" })
        val watching = if (v.live) st.watching(v.streamKey) else v.views
        return linkedMapOf("video_id" to v.id, "live_id" to (if (v.live) v.id else 0), "streamkey" to v.streamKey,
            "stream_key" to v.streamKey, "video_title" to v.title, "video_desc" to v.desc, "video_image" to image,
            "video_thumbnail" to image, "thumbnail" to image, "video_link" to link, "video_linkmp4" to link, "hls_video" to link,
            "hls_360p" to link, "hls_160p" to link, "url_720p" to link, "url_360p" to link, "url_160p" to link,
            "video_type" to (if (v.live) "live" else v.type), "created_time" to v.created, "duration" to "${(VodHls.length(mediaDir, v) ?: 0) / 1000}",
            "watching_count" to watching, "total_viewers" to watching, "likeCount" to v.likes.size, "status" to v.status)
    }

    fun flat(v: Video, viewer: Int?, r: Req) = LinkedHashMap<String, Any?>().apply {
        putAll(game(v.gameId, r)); putAll(user(st.users[v.userId], viewer, r)); putAll(video(v, r))
    }

    fun nested(v: Video, viewer: Int?, r: Req) = linkedMapOf<String, Any?>("game_details" to game(v.gameId, r),
        "user_details" to user(st.users[v.userId], viewer, r).apply { put("watching_count", st.watching(v.streamKey)) },
        "video_details" to video(v, r).apply { put("isLike", viewer != null && viewer in v.likes) },
        "type" to "video", "visitCount" to 0, "post_details" to noPost)

    private val noPost = mapOf("post_id" to "", "post_image" to "", "post_title" to "", "like_count" to 0, "isLike" to 0, "isFollow" to 0, "added_date" to "")
    private val noVideo = mapOf("video_id" to 0, "live_id" to 0, "streamkey" to "", "video_title" to "", "video_image" to "", "video_link" to "",
        "video_linkmp4" to "", "hls_video" to "", "video_type" to "post", "created_time" to "", "duration" to "0", "watching_count" to 0)

    fun clip(v: Video, viewer: Int?, r: Req): LinkedHashMap<String, Any?> {
        val owner = st.users[v.userId]; val trim = st.users[v.trimUserId]
        val clipData = linkedMapOf<String, Any?>("clipsUrl" to r.url(v.link), "created_time" to v.created,
            "thumbnail" to r.url(v.image), "trim_video_code" to v.streamKey, "trim_video_desc" to v.desc, "trim_video_id" to v.id,
            "trim_video_name" to v.title, "trim_video_title" to v.title)
        return LinkedHashMap<String, Any?>().apply {
            putAll(clipData); putAll(game(v.gameId, r)); putAll(user(owner, viewer, r))
            put("trim_user_id", v.trimUserId); put("trimUserName", trim?.name); put("trimUserFullName", trim?.fullName)
            put("trim_user_image", r.url(img(trim?.image ?: "")))
            put("clipData", clipData); put("game_details", game(v.gameId, r)); put("gameData", game(v.gameId, r))
            put("userData", user(owner, viewer, r)); put("trimUserData", user(trim, viewer, r))
            put("user_details", user(owner, viewer, r)); put("trim_user_details", user(trim, viewer, r))
            put("video_details", video(v, r).apply { put("original_video_link", r.url(st.videos[v.parentId]?.link ?: v.link))
                put("trim_video_link", r.url(v.link)); put("trim_video_image", r.url(v.image)); put("trim_video_id", v.id); put("trim_video_title", v.title) })
        }
    }

    fun post(p: Post, viewer: Int?, r: Req): LinkedHashMap<String, Any?> {
        val u = st.users[p.userId]
        return linkedMapOf("post_id" to p.id, "post_unique_id" to p.uid, "post_title" to p.title, "post_desc" to "",
            "image_url" to r.url(p.image), "post_image" to r.url(p.image), "like_count" to p.likes.size,
            "isLike" to (if (viewer in p.likes) 1 else 0), "added_date" to p.created, "user_id" to p.userId, "user_name" to u?.name,
            "full_name" to u?.fullName, "user_gcm" to r.url(img(u?.image ?: "")), "status" to 1, "post_type" to "image",
            "isFollow" to (if (st.isFollow(viewer, p.userId)) 1 else 0))
    }

    fun event(e: Event, viewer: Int?, r: Req): LinkedHashMap<String, Any?> {
        val u = st.users[e.userId]; val gid = (e.f["game_id"] as? String)?.toIntOrNull() ?: 0
        return LinkedHashMap<String, Any?>(e.f).apply {
            put("event_id", e.id); put("user_id", e.userId); put("event_status", status(e)); put("event_game_id", gid); put("game_id", gid)
            put("game_name", st.game(gid)?.get("game_name")); put("game_image", game(gid, r)["game_image"]); put("icon", game(gid, r)["icon"])
            put("organiserUserName", u?.name); put("organiserImage", r.url(img(u?.image ?: "")))
            put("event_image", r.url((e.f["event_image"] as? String) ?: "")); put("event_fee", fee(e)); put("eventfaq", "")
            put("event_date", (e.f["event_date"] as? String)?.take(10)?.let { "${it}T00:00:00.000Z" })
            put("is_joined", e.participants.any { it["user_id"] == viewer })
        }
    }

    /** The app's codes (Constants.EVENT_*): cancelled 3 and deleted 4 as stored; ongoing 1 once the organiser streamed it; else upcoming 0. */
    private fun status(e: Event) = if (e.status >= 3) e.status else if (st.videos.values.any { it.eventId == e.id }) 1 else 0
    /** An event is over once it was cancelled or its stream has ended. */
    private fun over(e: Event) = status(e) == 3 || status(e) == 1 && st.videos.values.none { it.eventId == e.id && it.live }
    /** The entry fee, match slots and teams of the event's game, match type (game_mode) and mode (game_slot), from seed.json. */
    private fun eventMode(e: Event) = st.arr("event_modes").firstOrNull { it["match_type"] == e.f["game_mode"] && it["modes"] == e.f["game_slot"] }
    private fun fee(e: Event) = (eventMode(e)?.get("fee") as? Double)?.toInt() ?: 0
    private fun slots(e: Event) = (eventMode(e)?.get("slots") as? String)?.toIntOrNull() ?: 0

    /** A sign-in ends a deactivation (a deleted account has no sign-in left to find it). */
    fun login(u: User, r: Req): LinkedHashMap<String, Any?> {
        u.disabled = false
        return linkedMapOf("user_id" to u.id, "full_name" to u.fullName, "user_name" to u.name,
            "user_image" to r.url(img(u.image)), "profileComplete" to u.profileComplete, "userType" to (if (u.kind == "guest") 1 else 0),
            "is_Guest" to (if (u.kind == "guest") 1 else 0), "access_token" to u.token, "email_verified" to u.email.isNotEmpty())
    }

    /** Keeps the sign-in's platform code as the app sends it: login_from (social, phone), loginFrom (guest), a numeric login_type (email). */
    private fun signedIn(u: User, r: Req): User {
        r.s("login_from", "loginFrom").ifEmpty { r.s("login_type").takeIf { it.toIntOrNull() != null } ?: "" }.takeIf { it.isNotEmpty() }?.let { u.platform = it }
        return u
    }

    fun profile(u: User, viewer: Int?, r: Req): LinkedHashMap<String, Any?> {
        val m = LinkedHashMap<String, Any?>()
        listOf("about", "dob", "gender", "facebook_link", "youtube_link", "twitch_link", "twitter_link", "insta_link",
            "callofduty_username", "freefire_username").forEach { m[it] = u.f[it] ?: "" }
        m.putAll(user(u, viewer, r))
        // dob is sent in epoch seconds and read back with utcToLocalTimeConverter; 0 is no date
        m["dob"] = (u.f["dob"] ?: "").toLongOrNull()?.let { if (it == 0L) "" else iso(it * 1000) } ?: u.f["dob"] ?: ""
        m.putAll(mapOf("new_username" to u.name, "email" to u.email, "phone_number" to u.phone, "login_type" to u.platform,
            "gamesSubscribedCount" to st.subs.count { it.first == u.id }, "isBlocked" to (viewer != null && st.blocks.contains(viewer to u.id)),
            "verified_user_status" to u.verified, "profileComplete" to (if (u.profileComplete) 1 else 0), "officialGamer" to 0,
            "required_followers" to 50, "required_streaming_hour" to 10,
            "streaming_secs" to st.videos.values.filter { it.userId == u.id }.sumOf { it.watchSecs }, "moni_stream_days" to 0,
            "coinsAvailed" to emptyList<Any>(), "levelDetails" to emptyList<Any>()))
        return m
    }

    private fun <T> pg(list: List<T>, r: Req, size: Int = 10): Pair<List<T>, Int> {
        val pages = maxOf(1, (list.size + size - 1) / size)
        return list.drop((r.page() - 1) * size).take(size) to pages
    }
    private fun paged(list: List<Any?>, key: String, r: Req, size: Int = 10) = pg(list, r, size).let { (l, n) ->
        ok(mapOf(key to l, "current_page" to r.page(), "total_page" to n, "total_pages" to n))
    }
    private fun targetUser(r: Req, vararg keys: String) = st.users[r.i(*keys)] ?: throw ApiError(404, "User not found")
    private fun recorded() = st.videos.values.filter { !it.live && it.type != "clip" && it.status == 0 }.reversed()
    private fun lives() = st.videos.values.filter { it.live }.reversed()
    private fun clips() = st.videos.values.filter { it.type == "clip" }.reversed()
    private fun seedList(name: String, r: Req) = st.arr(name).map { m -> m.mapValues { (_, v) -> fix(v, r) } }
    private fun fix(v: Any?, r: Req): Any? = when {
        v is Double && v == Math.floor(v) -> v.toInt()
        v is String && v.startsWith("-P") -> iso(System.currentTimeMillis() + java.time.Duration.parse(v).toMillis())   // a date that long ago
        v is String && v.startsWith("/media/") -> r.url(v)
        else -> v
    }
    private fun newVideo(u: User, r: Req, type: String, live: Boolean): Video {
        val v = Video(st.id(), u.id, r.i("game_id", "game_category"), r.s("title", "video_title", "video_name"), Store.hex(8), type)
        v.desc = r.s("description", "video_desc"); v.live = live
        v.image = r.s("image", "video_thumbnail", "thumb", "file:0").takeIf { it.startsWith("/media/") } ?: ""
        st.videos[v.id] = v
        return v
    }
    private fun goLive(r: Req): Any {
        val u = r.me()
        st.liveOf(u.id)?.let { endStream(it.streamKey) }
        val v = newVideo(u, r, "video", true)
        // the stream is the tournament stream of the streamer's upcoming event that starts within the hour (or has started)
        val soon = System.currentTimeMillis() / 1000 + 3600
        v.eventId = st.events.values.lastOrNull { it.userId == u.id && status(it) == 0 && ((it.f["event_datetime"] as? String)?.toLongOrNull() ?: Long.MAX_VALUE) <= soon }?.id ?: 0
        val host = r.host.substringBefore(':')
        return ok(mapOf("link" to "rtmp://$host:1935/live/${v.streamKey}", "rtmp" to "rtmp://$host:1935/live",
            "streamkey" to v.streamKey))
    }
    fun endStream(key: String): Any {
        val v = st.byKey(key) ?: return fail(404, "No such stream")
        v.live = false; v.ended = System.currentTimeMillis(); v.link = "/media/vod/$key.m3u8"
        st.viewers.remove(key); st.streamEnded(key)
        return ok(mapOf("streamkey" to key, "ended" to true))
    }
    private fun follow(me: User, id: Int, on: Boolean) {
        if (st.users[id] == null) throw ApiError(404, "User not found")
        if (on && id != me.id) st.follows.add(me.id to id) else st.follows.remove(me.id to id)
    }
    private fun chatModel(m: Map<String, Any?>) = m["message_model"] as? Map<*, *>

    init {
        // ----- start flow and sign-in -----
        on("anonymousUser") { r ->
            st.anon.add(r.p + ("a_id" to (st.anon.size + 1)))
            ok(mapOf("a_id" to st.anon.size))
        }
        on("v2/guest-login") { r ->
            val u = st.users.values.firstOrNull { it.kind == "guest" && it.f["device_id"] == r.s("device_id") }
                ?: return@on fail(404, "Guest not registered")
            ok(login(u, r))
        }
        on("v2/guest-register") { r ->
            val u = signedIn(st.newUser("guest"), r); u.f["device_id"] = r.s("device_id"); u.fullName = r.s("full_name").ifEmpty { "Guest ${u.id}" }
            u.name = "guest${u.id}"; ok(login(u, r))
        }
        on("v2/social-login") { r ->
            val u = st.users.values.firstOrNull { it.kind == "social" && (it.email == r.s("user_email") && it.email.isNotEmpty() || it.f["social_id"] == r.s("instance_id")) }
                ?: return@on fail(404, "User not found")
            ok(login(signedIn(u, r), r))
        }
        on("v2/social-register") { r ->
            // a known account signs in, as the landing's Google and Facebook buttons only register
            st.users.values.firstOrNull { it.kind == "social" && it.email == r.s("user_email") && it.email.isNotEmpty() }?.let { return@on ok(login(signedIn(it, r), r)) }
            val u = signedIn(st.newUser("social"), r); u.email = r.s("user_email"); u.fullName = r.s("user_name").ifEmpty { "User ${u.id}" }
            u.image = r.s("user_image"); u.phone = r.s("phone_no"); u.f["social_id"] = r.s("instance_id"); u.f["login_type"] = r.s("login_type")
            u.name = ""
            ok(login(u, r))
        }
        on("v2/is-emailRegister") { r ->
            if (st.users.values.any { it.email.equals(r.s("email"), true) && it.password.isNotEmpty() }) ok(null, "Email registered")
            else fail(404, "Email not registered")
        }
        on("v2/user-register-with-email") { r ->
            if (r.s("email").isEmpty() || r.s("user_password").isEmpty()) return@on fail(400, "Email and password are required")
            if (st.users.values.any { it.email.equals(r.s("email"), true) }) return@on fail(409, "Email already registered")
            val u = signedIn(st.newUser("email"), r); u.email = r.s("email"); u.password = r.s("user_password")
            u.fullName = r.s("full_name").ifEmpty { u.email.substringBefore('@') }; u.name = ""
            ok(login(u, r))
        }
        on("v2/user-login-with-email") { r ->
            val u = st.users.values.firstOrNull { it.email.equals(r.s("user_email"), true) && it.password.isNotEmpty() }
                ?: return@on fail(404, "Email not registered")
            if (u.password != r.s("user_password")) return@on fail(401, "Wrong password")
            ok(login(u, r))
        }
        on("v2/new-reset-password") { r ->
            if (st.users.values.any { it.email.equals(r.s("user_email"), true) }) ok(null, "A reset link has been sent to your email")
            else fail(404, "Email not registered")
        }
        on("v2/phone-login") { r ->
            if (st.users.values.none { it.phone == r.s("phone_no") && it.kind == "phone" }) return@on fail(404, "User not found")
            st.otps[r.s("phone_no")] = Store.otp(); ok(null, "OTP sent")
        }
        on("v2/register-phone") { r ->
            val holder = st.users.values.firstOrNull { it.phone == r.s("phone_no") }
            if (holder != null && holder != st.userByToken(r.token)) return@on fail(409, "Phone number already registered")
            st.otps[r.s("phone_no")] = Store.otp(); ok(null, "OTP sent")
        }
        on("v2/phone-login-test") { r ->
            val u = st.users.values.firstOrNull { it.phone == r.s("phone_no") } ?: return@on fail(404, "User not found")
            ok(login(u, r))
        }
        on("v2/verify-phone-code") { r ->
            if (st.otps[r.s("phone_no")] != r.s("code") || r.s("code").isEmpty()) return@on fail(400, "Invalid OTP")
            st.otps.remove(r.s("phone_no"))
            val u = st.users.values.firstOrNull { it.phone == r.s("phone_no") && it.kind == "phone" }
                ?: st.newUser("phone").apply { phone = r.s("phone_no"); name = "gamer$id"; fullName = "Gamer $id" }
            if (u.token.isEmpty()) u.token = Store.hex(16)
            ok(login(u, r))
        }
        on("v2/register-phone-verify") { r ->
            if (st.otps[r.s("phone_no")] != r.s("code") || r.s("code").isEmpty()) return@on fail(400, "Invalid OTP")
            st.otps.remove(r.s("phone_no"))
            val me = st.userByToken(r.token)
            if (me != null) me.phone = r.s("phone_no")
            else st.newUser("phone").apply { phone = r.s("phone_no"); name = "gamer$id"; fullName = "Gamer $id"; token = "" }
            ok(null, "Phone number verified")
        }
        on("v2/skip-social-register") { r ->
            val u = st.users.values.firstOrNull { it.phone == r.s("phone_no") && r.s("phone_no").isNotEmpty() }
                ?: st.newUser("phone").apply { phone = r.s("phone_no"); name = "gamer$id"; fullName = "Gamer $id" }
            if (u.token.isEmpty()) u.token = Store.hex(16)
            ok(login(signedIn(u, r), r))
        }
        on("createPassword") { r ->

            val u = st.users.values.firstOrNull { it.phone == r.s("phone") } ?: return@on fail(404, "User not found")
            u.password = r.s("password"); ok(mapOf("userId" to u.id, "user_id" to u.id))
        }
        on("userNameCheck") { r ->
            val me = st.userByToken(r.token)
            val taken = st.users.values.any { it.name.equals(r.s("user_name", "username", "userName"), true) && it != me }
            ok(mapOf("response" to !taken), if (taken) "User name taken" else "User name available")
        }

        // ----- profile -----
        on("v2/user-profile") { r -> ok(profile(targetUser(r, "user_id"), r.viewer(), r)) }
        on("v2/user-profile-deeplink") { r ->
            ok(profile(st.users.values.firstOrNull { it.name == r.s("username") } ?: throw ApiError(404, "User not found"), r.viewer(), r))
        }
        on("getownprofiledtata") { r -> ok(profile(r.me(), r.me().id, r)) }
        on("v2/update-user-profile", "editprofile") { r ->
            // the profile step of a first log-in comes before the app keeps the session: it names the new user by user_id
            val u = r.meOrNull() ?: targetUser(r, "user_id").takeIf { it.name.isEmpty() } ?: r.me()
            val name = r.s("user_name", "username")
            if (name.isNotEmpty() && st.users.values.any { it.name.equals(name, true) && it != u }) return@on fail(409, "User name taken")
            if (name.isNotEmpty()) u.name = name
            r.s("full_name", "fullname").takeIf { it.isNotEmpty() }?.let { u.fullName = it }
            r.s("user_email").takeIf { it.isNotEmpty() }?.let { u.email = it }
            listOf("about", "dob", "gender", "facebook_link", "youtube_link", "twitch_link", "twitter_link", "insta_link",
                "callofduty_username", "freefire_username").forEach { k -> r.p[k]?.let { u.f[k] = it } }
            u.image = r.s("file:0").ifEmpty { r.s("e_sports_logo").ifEmpty { u.image } }
            u.profileComplete = true
            ok(profile(u, u.id, r), "Profile updated")
        }
        on("v2/update-cover-picture") { r -> r.me().cover = r.s("file:0").ifEmpty { return@on fail(400, "No image") }; ok(null, "Cover updated") }
        on("v2/remove-profile") { r -> r.me().image = ""; ok(null, "Profile image removed") }
        // this endpoint's success marker is 200 (GetAvatarAPiModelCallback)
        on("v2/esportlogo-profile") { r -> ok(mapOf("esportLogo" to seedList("avatars", r))).apply { put("Success", 200); put("success", 200) } }
        on("v2/request-verified-user") { r -> r.me().verified = 1; ok(null, "Verification requested") }
        on("v2/disableAccount") { r -> val u = r.me(); if (r.i("status") != 0) u.disabled = true
            // 2 deletes: the account keeps its id for what it made, but no sign-in finds it again
            if (r.i("status") == 2) { u.email = ""; u.password = ""; u.phone = ""; u.f.remove("device_id"); u.f.remove("social_id") }
            ok(null, "Account settings saved") }
        on("v2/user-id-encypt") { r -> ok(mapOf("newData" to java.util.Base64.getUrlEncoder().encodeToString("${r.me().id}".toByteArray()))) }

        // ----- follow -----
        // FollowUnFollowModel(user_id = the signed-in user, dofollow = the streamer's id, valtext = "follow" / "unfollow")
        on("v2/dofollow") { r -> follow(r.me(), r.i("dofollow"), r.s("valtext") != "unfollow"); ok(mapOf("followers" to st.followers(r.i("dofollow")))) }
        on("v2/isfollows") { r ->
            ok(mapOf("isFollow" to (if (st.isFollow(r.viewer(), r.i("user_id"))) 1 else 0),
                "isSubscribe" to (if (st.subs.contains((r.viewer() ?: 0) to r.i("game_id"))) 1 else 0)))
        }
        val followList = { r: Req, followers: Boolean ->
            val id = r.i("user_id")
            val ids = st.follows.filter { if (followers) it.second == id else it.first == id }.map { if (followers) it.first else it.second }
            val (l, n) = pg(ids.mapNotNull { st.users[it] }, r)
            ok(mapOf((if (followers) "following" else "followers") to emptyList<Any>(), (if (followers) "followers" else "following") to l.map { u -> user(u, r.viewer(), r).apply { put("isFollow", st.isFollow(r.viewer(), u.id)) } },
                "current_page" to r.page(), "total_page" to n))
        }
        on("v2/user-follower") { r -> followList(r, true) }
        on("v2/user-following") { r -> followList(r, false) }

        // ----- home, lists, search -----
        on("v2/new-endless-home") { r ->
            val me = r.viewer()
            val feed = (recorded().map { nested(it, me, r) } + st.posts.values.reversed().map { p ->
                linkedMapOf("type" to "post", "post_details" to post(p, me, r), "user_details" to user(st.users[p.userId], me, r),
                    "game_details" to game(0, r), "video_details" to noVideo, "visitCount" to 0)
            })
            val (page, n) = pg(feed, r)
            val first = r.page() == 1
            ok(mapOf("page" to r.page(), "total_pages" to n, "videos" to page,
                "live" to (if (first) lives().map { nested(it, me, r) } else emptyList()),
                "trending" to (if (first) lives().sortedByDescending { st.watching(it.streamKey) }.take(10).map { nested(it, me, r) } else emptyList()),
                "clips" to (if (first) clips().take(10).map { clip(it, me, r) } else emptyList()),
                "games" to (if (first) st.arr("games").map { g -> val gid = (g["game_id"] as Double).toInt()
                    mapOf("game_details" to game(gid, r), "game_data" to recorded().filter { it.gameId == gid }.take(10).map { flat(it, me, r) }) }
                    .filter { (it["game_data"] as List<*>).isNotEmpty() } else emptyList()),
                "top_games" to (if (first) st.arr("games").map { g -> game((g["game_id"] as Double).toInt(), r).apply {
                    put("isSubscribed", if (st.subs.contains((me ?: 0) to this["game_id"])) 1 else 0) } } else emptyList()),
                "top_streamers" to (if (first) st.users.values.sortedByDescending { st.followers(it.id) }.take(10).map { u ->
                    user(u, me, r) } else emptyList()),
                "mini_games" to (if (first) seedList("mini_games", r) else emptyList()),
                "leaderboardGames" to (if (first) seedList("mini_games", r) else emptyList()),
                "streamerLevel" to (r.meOrNull()?.let { levelTasks(it.id, r) } ?: emptyList()), "showMonitization" to 1,
                "isUserAllowMentrization" to false, "leaderboardGamesKey" to "", "user_platform" to r.meOrNull()?.platform?.ifEmpty { null }))
        }
        on("v2/home", "v2/tvios-android") { r ->
            val (page, n) = pg(recorded(), r)
            ok(mapOf("live" to lives().map { flat(it, r.viewer(), r) }, "videos" to page.map { nested(it, r.viewer(), r) },
                "page" to r.page(), "total_pages" to n))
        }
        on("v2/live-streams") { r -> paged(lives().map { flat(it, r.viewer(), r) }, "live_videos", r) }
        on("v2/all-top-streamer") { r -> paged(st.users.values.sortedByDescending { st.followers(it.id) }.map { user(it, r.viewer(), r) }, "top_streamer", r) }
        on("v2/all-games") { r -> paged(st.arr("games").map { game((it["game_id"] as Double).toInt(), r) }, "top_games", r, 30) }
        on("v2/official_user_list") { r -> ok(mapOf("OfficialUser" to seedList("official_streamers", r))) }
        on("v2/top-search-data") { r ->
            ok(mapOf("top_games" to st.arr("games").take(10).map { game((it["game_id"] as Double).toInt(), r) },
                "top_streamers" to st.users.values.sortedByDescending { st.followers(it.id) }.take(10).map { user(it, r.viewer(), r) },
                "top_videos" to recorded().sortedByDescending { it.views }.take(10).map { flat(it, r.viewer(), r) }))
        }
        on("v2/searchMobile") { r ->
            val q = r.s("srch_txt").lowercase()
            val (vids, n) = pg(st.videos.values.filter { it.title.lowercase().contains(q) }.map { flat(it, r.viewer(), r) }, r)
            ok(mapOf("games" to st.arr("games").filter { (it["game_name"] as String).lowercase().contains(q) }.map { game((it["game_id"] as Double).toInt(), r) },
                "streamers" to st.users.values.filter { it.name.lowercase().contains(q) || it.fullName.lowercase().contains(q) }.map { user(it, r.viewer(), r) },
                "videos" to vids, "current_page" to r.page(), "total_page" to n))
        }
        on("v2/stream-type") { r -> val v = st.byKey(r.s("stream_key")) ?: throw ApiError(404, "Stream not found")
            ok(mapOf("event" to (v.eventId != 0), "live" to v.live, "video_id" to v.id)) }

        // ----- games and subscriptions -----
        on("v2/game-search") { r ->
            ok(st.arr("games").filter { (it["game_name"] as String).contains(r.s("srch_txt"), true) }.map { game((it["game_id"] as Double).toInt(), r) })
        }
        on("v2/live-stream-games") { r -> ok(mapOf("games" to st.arr("games").map { game((it["game_id"] as Double).toInt(), r) })) }
        on("v2/game-subscription") { r ->
            val me = r.me(); val gid = r.i("game_id")
            st.game(gid) ?: throw ApiError(404, "Game not found")
            val on = r.s("valtext").let { it.isEmpty() || it.contains("sub", true) && !it.contains("unsub", true) || it == "1" }
            if (on) st.subs.add(me.id to gid) else st.subs.remove(me.id to gid)
            ok(game(gid, r).apply { put("text", if (on) "subscribed" else "unsubscribed") })
        }
        on("v2/all-games-subscribed") { r ->
            val id = r.i("user_id").takeIf { it > 0 } ?: r.me().id
            paged(st.subs.filter { it.first == id }.map { game(it.second, r).apply { put("user_id", id) } }, "gamesSubscribed", r)
        }
        val gamePage = { r: Req, key: String, list: List<Any?> ->
            val gid = r.i("game_id"); val (l, n) = pg(list, r)
            ok(game(gid, r).apply { put("isSubscribed", st.subs.contains((r.viewer() ?: 0) to gid)); put("videos", emptyList<Any>())
                put("live_videos", emptyList<Any>()); put("users", emptyList<Any>()); put(key, l); put("total_page", n) })
        }
        on("v2/game-live-stream") { r -> gamePage(r, "live_videos", lives().filter { it.gameId == r.i("game_id") }.map { flat(it, r.viewer(), r) }) }
        on("v2/game-videos") { r -> gamePage(r, "videos", recorded().filter { it.gameId == r.i("game_id") }.map { flat(it, r.viewer(), r) }) }
        on("v2/game-top-streamer") { r -> gamePage(r, "users", st.videos.values.filter { it.gameId == r.i("game_id") }.map { it.userId }.distinct()
            .mapNotNull { st.users[it] }.map { user(it, r.viewer(), r) }) }
        on("v2/playing-games-categories", "v2/playing-games-categoriesV2") { r ->
            val games = seedList("mini_games", r)
            ok(mapOf("slider_games" to games, "newthing" to games.groupBy { it["category"] ?: "Games" }.map { (c, l) -> mapOf("category" to c, "games" to l) }))
        }
        on("v2/playing-games-utm", "v2/all-leaderboard-games") { r -> ok(mapOf("games" to seedList("mini_games", r), "device_type" to "android")) }
        on("v2/recently-played-games") { r ->
            val ids = st.miniPlays.filter { it["user_id"] == r.i("user_id") }.map { it["game_id"] }.distinct().reversed()
            ok(mapOf("games" to seedList("mini_games", r).filter { it["game_id"] in ids }))
        }
        on("v2/store-games-played") { r -> st.miniPlays.add(mapOf("user_id" to r.me().id, "game_id" to r.i("game_id"), "at" to now())); ok() }
        on("v2/mini-games-games-play-earn") { r -> ok(mapOf("getGamesCoinsList" to seedList("play_earn", r))) }
        on("v2/mini-games-recieved-coins") { r ->
            val me = r.me(); val c = seedList("play_earn", r).firstOrNull { it["id"] == r.i("coin_list_id") } ?: throw ApiError(404, "Reward not found")
            if (!st.earned.add("${me.id}:play:${r.i("coin_list_id")}:${r.i("Playing_game_id")}")) return@on fail(409, "Reward already received")
            st.addCoins(me.id, (c["coins"] as Int), "Play & earn"); ok(null, "Coins received")
        }

        // ----- going live, watching, chat -----
        on("v2/generate-streamlink", "v2/generate-streamlink-image", "v2/streamlink-generation", "v2/multi-streamlink-generation") { r -> goLive(r) }
        on("v2/single-live-streamkey-v2", "v2/single-live-stream") { r ->
            val v = st.byKey(r.s("stream_key")) ?: st.videos[r.i("video_id")] ?: throw ApiError(404, "Stream not found")
            val me = r.viewer()
            ok(nested(v, me, r).apply {
                // the watch rewards of seed.json's earn_coins (those with a coin_time in seconds), earned or not on this stream
                put("coins_details", seedList("earn_coins", r).filter { it["coin_time"] != null }.map { mapOf("coin_id" to it["id"],
                    "coin_time" to it["coin_time"], "coin_title" to it["title"], "coins_Amount" to it["coin_awards"].toString(),
                    "status" to ("$me:${it["id"]}:${v.streamKey}" in st.earned)) })

                putAll(flat(v, me, r))
            }).apply { put("error", mapOf("error_code" to (if (v.live) 200 else 404), "error_message" to (if (v.live) "" else "The stream has ended"))) }
        }
        on("v2/single-video", "v2/single-video-steramkey") { r ->
            val v = st.videos[r.i("video_id")] ?: st.byKey(r.s("stream_key")) ?: throw ApiError(404, "Video not found")
            v.views++; r.viewer()?.let { v.viewedBy.add("u$it") }; ok(flat(v, r.viewer(), r))
        }
        on("v2/watching-count") { r -> ok(mapOf("total_watching" to st.watching(r.s("streamkey")))) }
        on("v2/like-livestream", "v2/like-shots") { r ->
            val me = r.me(); val v = st.videos[r.i("video_id")] ?: throw ApiError(404, "Video not found")
            if (!v.likes.add(me.id)) v.likes.remove(me.id); ok(mapOf("likeCount" to v.likes.size))
        }
        on("v2/video-suggestions") { r ->
            val cur = st.byKey(r.s("streamkey"))
            ok(mapOf("suggestion_videos" to (lives() + recorded()).filter { it != cur }.sortedByDescending { it.gameId == cur?.gameId }.take(10).map { nested(it, r.viewer(), r) }))
        }
        on("getLiveChat-v2") { r ->
            ok((st.chat[r.s("stream_key")] ?: emptyList<Map<String, Any?>>()).map { m ->
                val t = (m["message_type"] as? Number)?.toInt() ?: 1
                val model = chatModel(m) ?: m
                mapOf("message_type" to t, when (t) { 2 -> "cheer_model"; 3 -> "sticker_model"; 4 -> "coin_model"; else -> "text_model" } to model)
            })
        }
        on("getLiveChat", "v2/chat") { r -> ok(flatChat(r.s("streamkey"))) }
        // the player takes any 2xx as a success and reads its data[0]: with no pin the answer is an HTTP 404
        on("getpinmsg") { r -> st.pins[r.s("stream_key")]?.let { ok(listOf(it)) } ?: Answer(404, fail(404, "No pinned message")) }
        on("v2/pinchat") { r ->
            val me = r.me(); val v = st.byKey(r.s("stream_key")) ?: throw ApiError(404, "Stream not found")
            if (v.userId != me.id) return@on fail(403, "Only the streamer can pin messages")
            if (r.i("status") == 0) st.pins[v.streamKey] = mapOf("user_name" to st.users[r.i("user_id")]?.name, "user_gcm" to r.url(img(st.users[r.i("user_id")]?.image ?: "")),

                "message" to r.s("message"), "unique_id" to Store.hex(6)) else st.pins.remove(v.streamKey)
            ok(st.pins[v.streamKey] ?: mapOf<String, Any?>())
        }
        on("checkUserTimeout") { r ->
            val until = st.timeouts["${r.s("stream_key")}:${r.i("user_id")}"] ?: 0
            val left = maxOf(0, until - System.currentTimeMillis())
            ok(mapOf("isbanned" to (left > 0), "remaining_time" to left))
        }
        on("userTimeout") { r ->
            val me = r.me(); val v = st.byKey(r.s("stream_key")) ?: throw ApiError(404, "Stream not found")
            if (v.userId != me.id) return@on fail(403, "Only the streamer can time out users")
            st.timeouts["${v.streamKey}:${r.i("user_id")}"] = System.currentTimeMillis() + r.i("duration")
            ok(null, "User timed out")
        }

        // ----- videos, clips, highlights -----
        on("v2/upload-video") { r ->
            val u = r.me(); val v = newVideo(u, r, "video", false)
            v.source = r.s("video_link").ifEmpty { r.p.entries.firstOrNull { it.key.startsWith("file:") && !it.value.endsWith("png") && !it.value.endsWith("jpg") }?.value ?: "" }
            if (v.source.isEmpty()) { st.videos.remove(v.id); return@on fail(400, "No video") }
            // played as the HLS that the backend's transcoder makes of the upload
            v.link = "/media/vod/${v.streamKey}.m3u8"
            ok(mapOf("video_id" to v.id, "streamkey" to v.streamKey), "Video uploaded")
        }
        val uploads = { r: Req, sort: Comparator<Video>? ->
            val id = r.i("user_id"); val all = st.videos.values.filter { it.userId == id && it.type != "clip" }.reversed()
            val (l, n) = pg(if (sort != null) all.sortedWith(sort) else all, r)
            mapOf("VideoData" to l.map { flat(it, r.viewer(), r) }, "current_page" to r.page(), "total_page" to n)
        }
        on("v2/user-videos-v2") { r -> ok(uploads(r, null)) }
        on("v2/user-videos") { r -> ok(uploads(r, null)["VideoData"]) }
        on("v2/user-videos-v2-recent") { r -> ok(uploads(r, compareByDescending { it.id })) }
        on("v2/user-videos-v2-popular") { r -> ok(uploads(r, compareByDescending { it.views })) }
        on("v2/delete-video") { r ->
            val v = st.byKey(r.s("streamkey"))?.takeIf { it.userId == r.me().id } ?: return@on fail(404, "Video not found")
            st.videos.remove(v.id); ok(null, "Video deleted")
        }
        on("v2/edit-profile") { r ->
            val v = st.byKey(r.s("streamkey"))?.takeIf { it.userId == r.me().id } ?: return@on fail(404, "Video not found")
            v.title = r.s("title").ifEmpty { v.title }; v.desc = r.s("description"); v.gameId = r.i("game_id").takeIf { it > 0 } ?: v.gameId
            v.status = r.i("status").takeIf { r.p.containsKey("status") } ?: v.status
            v.image = r.s("file:0").ifEmpty { r.s("existing_path").ifEmpty { v.image } }; ok(null, "Video updated")
        }
        on("v2/upload-video-trim-v2") { r ->
            val me = r.me(); val src = st.videos[r.i("video_id")] ?: st.byKey(r.s("streamkey")) ?: return@on fail(404, "Video not found")
            val c = Video(st.id(), src.userId, src.gameId, r.s("trim_video_title").ifEmpty { src.title }, Store.hex(8), "clip")
            c.parentId = src.id; c.trimUserId = me.id; c.trimStart = r.s("trim_start"); c.trimEnd = r.s("trim_end")
            c.link = "/media/vod/${c.streamKey}.m3u8"; c.image = src.image; st.videos[c.id] = c
            ok(mapOf("trim_video_id" to c.id), "Highlight created")
        }
        on("v2/user-clip-videos") { r -> paged(clips().filter { it.userId == r.i("user_id") || it.trimUserId == r.i("user_id") }.map { clip(it, r.viewer(), r) }, "clips", r) }
        on("v2/user-clip-videos-details") { r -> ok(clip(st.videos[r.i("trim_video_id")] ?: throw ApiError(404, "Clip not found"), r.viewer(), r)) }
        on("v2/shots-all-list") { r ->
            val first = st.videos[r.i("video_id")]
            paged(listOfNotNull(first) + clips().filter { it != first }.map { it }, "shots", r).also { res ->
                @Suppress("UNCHECKED_CAST") val d = res["data"] as MutableMap<String, Any?>
                d["shots"] = (d["shots"] as List<Video>).map { clip(it, r.viewer(), r) }
            }
        }
        on("v2/streamer-analytics") { r ->
            val v = st.byKey(r.s("streamkey")) ?: throw ApiError(404, "Video not found")
            val donated = st.coinLog.filter { it.streamKey == v.streamKey && it.credit > 0 }
            ok(mapOf("clips_created" to st.videos.values.count { it.parentId == v.id }, "coin_receive" to donated.filter { it.type == 1 }.sumOf { it.coins },
                "sticker_receive" to donated.count { it.type == 2 }, "total_view" to v.views, "unique_view" to v.viewedBy.size,
                "unique_chatter" to (st.chat[v.streamKey]?.map { chatModel(it)?.get("user_id") ?: it["user_id"] }?.distinct()?.size ?: 0),
                "created_time" to v.created, "video_code" to v.streamKey, "video_duration" to (VodHls.length(mediaDir, v) ?: 0) / 1000, "video_image" to r.url(v.image),
                "video_link" to r.url(v.link), "video_title" to v.title))
        }

        // ----- coins -----
        on("v2/wallet-total-coins") { r -> ok(mapOf("total_coins" to st.balance(r.me().id))) }
        on("v2/coins-sticker") { r -> ok(mapOf("coinAmont" to seedList("coin_amounts", r), "coinSticker" to seedList("stickers", r))) }
        on("v2/donating-coins-v2") { r ->
            val me = r.me(); val v = st.byKey(r.s("streamkey")) ?: throw ApiError(404, "Stream not found")
            val amount = (seedList("coin_amounts", r).firstOrNull { it["id"] == r.i("coin_id") }?.get("coin_name") as? Int) ?: throw ApiError(404, "Unknown coin pack")
            if (st.balance(me.id) < amount) return@on fail(499, "Not enough coins")
            st.addCoins(me.id, -amount, "Donated to ${st.users[v.userId]?.name}", v.streamKey, 1)
            st.addCoins(v.userId, amount, "Donation from ${me.name}", v.streamKey, 1)
            ok(mapOf("newList" to contributors(v.streamKey, r)), "Coins donated")
        }
        on("v2/donating-sticker") { r ->
            val me = r.me(); val v = st.byKey(r.s("streamkey")) ?: throw ApiError(404, "Stream not found")
            val price = (seedList("stickers", r).firstOrNull { it["id"] == r.i("sticker_id") }?.get("sticker_coin") as? Int) ?: throw ApiError(404, "Unknown sticker")
            // the app's not-enough-coins code (SendCoinStickersDialog: 499 and 497)
            if (st.balance(me.id) < price) return@on fail(499, "Not enough coins")
            st.addCoins(me.id, -price, "Sticker for ${st.users[v.userId]?.name}", v.streamKey, 2)
            st.addCoins(v.userId, price, "Sticker from ${me.name}", v.streamKey, 2)
            ok(null, "Sticker sent")
        }
        on("v2/coin-donating-list") { r -> paged(contributors(r.s("streamkey"), r), "event_details", r) }
        on("v2/user-coins-history") { r ->
            val me = r.me()
            ok(mapOf("user_total_coins" to st.balance(me.id), "profile_competed" to (if (me.profileComplete) 1 else 0),
                "user_coin_history" to st.coinLog.withIndex().filter { it.value.userId == me.id }.reversed().map { (i, c) ->
                    // CoinHistoryAdapter: credDebt 0 is a credit, 1 a debit
                    mapOf("id" to i + 1, "user_id" to c.userId, "coins" to c.coins, "credDebt" to (if (c.credit > 0) 0 else 1), "coin_type" to c.type, "type" to c.type,
                        "title" to c.title, "streamkey" to c.streamKey, "added_date" to c.created, "updated_date" to c.created) }))
        }
        on("v2/earncoins-list") { r -> ok(mapOf("earnCoinsList" to seedList("earn_coins", r))) }
        on("v2/user-earned-coins") { r ->
            val me = r.me()
            val got = r.s("coin_type").split(",").mapNotNull { t -> seedList("earn_coins", r).firstOrNull { it["id"].toString() == t.trim() } }
                .filter { st.earned.add("${me.id}:${it["id"]}:${r.s("streamkey")}") }
            got.forEach { st.addCoins(me.id, it["coin_awards"] as Int, it["title"] as String, r.s("streamkey")) }
            ok(mapOf("coinsAvailed" to got.map { mapOf("coin_name" to it["title"], "coin_type" to it["id"], "cur_earned_coins" to it["coin_awards"]) },
                "failedToAvailed" to mapOf<String, Any>(), "newBalance" to st.balance(me.id)))
        }
        on("v2/Support-coins") { r ->
            val me = r.me()
            if (!st.earned.add("${me.id}:support:${r.i("type")}:${r.s("event_id")}:${r.s("required_id")}:${System.currentTimeMillis() / 86_400_000}"))
                return@on fail(409, "Already claimed today")
            st.addCoins(me.id, 10, if (r.s("isAds") == "true") "Rewarded ad" else "Support coins"); ok(null, "Coins added")
        }

        // ----- events -----
        on("v2/showall-upcoming-events-v2", "v2/showall-upcoming-events") { r ->
            paged(st.events.values.filter { it.status < 3 && !over(it) }.map { e -> mapOf("event_details" to event(e, r.viewer(), r).apply {
                put("event_title", e.f["event_name"]); put("event_timestamp", e.f["event_datetime"]); put("joining_fee", fee(e)) },
                "game_details" to game((e.f["game_id"] as? String)?.toIntOrNull() ?: 0, r), "user_details" to user(st.users[e.userId], r.viewer(), r)) },
                "all_upcoming_event_details", r)
        }
        val streamerEvents = { r: Req, previous: Boolean ->
            val id = r.i("user_id")
            paged(st.events.values.filter { it.userId == id && it.status != 4 && over(it) == previous }.map { event(it, r.viewer(), r) }, "event_details", r)
                .also { (it["data"] as MutableMap<String, Any?>)["isPrevious"] = previous }
        }
        on("v2/previous-events") { r -> streamerEvents(r, true) }
        on("v2/upcoming-events") { r -> streamerEvents(r, false) }
        on("v2/games-for-events") { r -> ok(mapOf("tournament_games" to st.arr("games").map { game((it["game_id"] as Double).toInt(), r).apply { put("game_type", 1) } })) }
        // one row per match type and mode; CreateNewEventActivity sends the match type as game_mode and the mode as game_slot
        on("v2/games-for-events-details") { r ->
            st.game(r.i("game_id")) ?: throw ApiError(404, "Game not found")
            ok(mapOf("tournament_games" to seedList("event_modes", r).mapIndexed { i, m -> m + mapOf("id" to i + 1, "game_id" to r.i("game_id"),
                "room_id_password" to 1, "added_date" to now(), "updated_date" to now(), "updated_by" to 0) }))
        }
        on("v2/add-event") { r ->
            val e = Event(st.id(), r.me().id)
            listOf("event_name", "event_date", "event_time", "game_id", "game_mode", "game_slot", "event_rules", "discord_id", "organiser_IGN",
                "organiser_UID", "event_datetime", "cc_code").forEach { e.f[it] = r.s(it) }
            e.f["a_id"] = r.i("a_id"); e.f["event_image"] = r.s("file:0"); e.f["added_date"] = now(); st.events[e.id] = e
            ok(mapOf("event_id" to e.id), "Event created")
        }
        on("v2/edit-event") { r ->
            val e = st.events[r.i("event_id")]?.takeIf { it.userId == r.me().id } ?: return@on fail(404, "Event not found")
            listOf("event_name", "event_date", "event_time", "game_mode", "game_slot", "event_rules", "discord_id", "organiser_IGN",
                "organiser_UID", "event_datetime").forEach { k -> r.p[k]?.let { e.f[k] = it } }
            e.f["event_image"] = r.s("file:0").ifEmpty { r.s("cur_image").ifEmpty { e.f["event_image"] as? String ?: "" } }
            ok(null, "Event updated")
        }
        on("v2/cancel-event", "v2/delete-event") { r ->
            val e = st.events[r.i("event_id")]?.takeIf { it.userId == r.me().id } ?: return@on fail(404, "Event not found")
            e.status = if (r.path.endsWith("delete-event")) 4 else 3; ok(null, if (e.status == 4) "Event deleted" else "Event cancelled")
        }
        on("v2/show-event-details") { r ->
            val e = st.events[r.i("event_id")] ?: throw ApiError(404, "Event not found")
            val me = r.viewer(); val joined = e.participants.any { it["user_id"] == me }
            ok(mapOf("event_details" to listOf(event(e, me, r).apply { if (!joined && me != e.userId) { put("event_room_id", null); put("event_password", null) } }),
                "participation_status" to (if (joined) 1 else 0)))
        }
        on("v2/participate-event", "v2/participate-event-test") { r ->
            val me = r.me(); val e = st.events[r.i("event_id")] ?: return@on fail(404, "Event not found")
            if (status(e) != 0) return@on fail(410, "Event is closed")
            if (e.participants.any { it["user_id"] == me.id }) return@on fail(409, "Already joined")
            if (slots(e) > 0 && e.participants.size >= slots(e)) return@on fail(409, "Event is full")
            // the app's not-enough-coins code (JoinEventActivity: 499 and 497)
            if (st.balance(me.id) < fee(e)) return@on fail(499, "Not enough coins")
            if (fee(e) > 0) st.addCoins(me.id, -fee(e), "Joined ${e.f["event_name"]}")
            e.participants.add(mapOf("id" to e.participants.size + 1, "event_id" to e.id, "user_id" to me.id, "username" to me.name,
                "participant_IGN" to r.s("participant_IGN"), "participant_UID" to r.s("participant_UID"),
                "participant_discord_id" to r.s("participant_discord_id"), "a_id" to r.i("a_id"), "cc_code" to r.s("cc_code"),
                "cc_lang" to r.s("cc_lang"), "added_date" to now(), "update_date" to now()))
            ok(null, "Joined")
        }
        on("v2/show-event-participants") { r -> paged((st.events[r.i("event_id")]?.participants ?: emptyList<Any>()).mapIndexed { i, p ->
            (p as Map<*, *>) + ("index" to i + 1) }, "event_details", r, 20) }
        on("v2/update-event-roomid") { r ->
            val e = st.events[r.i("event_id")]?.takeIf { it.userId == r.me().id } ?: return@on fail(404, "Event not found")
            e.f["event_room_id"] = r.s("event_room_id"); e.f["event_password"] = r.s("event_password"); ok(null, "Room details sent")
        }
        on("v2/event-chat") { r ->
            val e = st.events[r.i("event_id")] ?: throw ApiError(404, "Event not found")
            val (l, n) = pg(e.chat.reversed(), r, 30)
            ok(mapOf("selectChat" to l, "current_page" to r.page(), "total_pages" to n))
        }
        on("eventInfoForJoin") { r ->
            val e = st.events[r.i("eventId")] ?: throw ApiError(404, "Event not found")
            val me = r.meOrNull()
            if (me != null && r.p.containsKey("pubg_id")) e.participants.add(mapOf("user_id" to me.id, "username" to me.name,
                "participant_IGN" to r.s("pubg_name"), "participant_UID" to r.s("pubg_id")))
            val slots = slots(e); val owner = st.users[e.userId]
            val joined = me != null && e.participants.any { it["user_id"] == me.id }
            val at = (e.f["event_datetime"] as? String)?.toLongOrNull()?.let { iso(if (it < 10_000_000_000) it * 1000 else it) }
            ok(mapOf("eventinfo" to listOf(mapOf("id" to e.id, "event_name" to e.f["event_name"], "event_Date_time" to at,
                "eventParticipantsStatus" to (if (status(e) >= 3) 2 else if (slots > 0 && e.participants.size >= slots) 1 else 0),
                "canJoin" to (status(e) == 0 && (slots == 0 || e.participants.size < slots)),
                "totalparticipantsAllowed" to slots, "participantCount" to e.participants.size,
                "roomId" to (if (joined) e.f["event_room_id"] ?: "" else ""), "roomPassword" to (if (joined) e.f["event_password"] ?: "" else ""),
                "playingRules" to e.f["event_rules"], "player_type" to e.f["game_mode"], "price" to "${fee(e)}", "cheerPrice" to "0", "map" to "",
                "mode" to e.f["game_slot"], "organizer" to owner?.name, "organizerImage" to r.url(img(owner?.image ?: "")))),
                "participants" to e.participants.mapIndexed { i, p -> mapOf("id" to i + 1, "username" to p["username"], "participant_user_id" to p["user_id"],
                    "event_id" to e.id, "pubg_id" to p["participant_UID"], "pubgname" to p["participant_IGN"], "winner_status" to 0, "index" to i + 1,
                    "added_at" to p["added_date"], "updated_at" to p["added_date"]) }))
        }

        // ----- tournament (event) streams -----
        val liveEvent = { e: Event?, v: Video, r: Req ->
            val owner = st.users[v.userId]; val link = video(v, r)["video_link"]
            LinkedHashMap<String, Any?>(flat(v, r.viewer(), r)).apply {
                putAll(mapOf("eventId" to (e?.id ?: 0), "id" to (e?.id ?: 0), "event_name" to (e?.f?.get("event_name") ?: v.title), "videolivelink" to link,
                    "videolink" to link, "videotitle" to v.title, "organizer" to owner?.name, "organizerImage" to r.url(img(owner?.image ?: "")),
                    "gameCategoryId" to v.gameId, "game_name" to st.game(v.gameId)?.get("game_name"),
                    "userslug" to owner?.name, "category_name" to st.game(v.gameId)?.get("game_name"), "organizer_name" to owner?.name,
                    "organizer_image" to r.url(img(owner?.image ?: ""))))
            }
        }
        val eventOfStream = { v: Video -> st.events[v.eventId] }

        on("liveeventstream") { r ->
            val e = st.events[r.i("event_id")] ?: throw ApiError(404, "Event not found")
            ok(liveEvent(e, st.liveOf(e.userId) ?: throw ApiError(404, "The event is not live"), r))
        }
        on("livestreamStreamkeybased") { r -> val v = st.byKey(r.s("stream_key")) ?: throw ApiError(404, "Stream not found")
            if (v.live) ok(liveEvent(eventOfStream(v), v, r)) else fail(404, "The stream has ended") }

        on("participantslist") { r -> ok(participants(st.events[r.i("event_id")], r)) }
        on("previousEventData", "getEventDataStreamkeybased") { r ->
            val v = st.byKey(r.s("stream_key"))
            val e = st.events[r.i("event_id")] ?: v?.let { eventOfStream(it) ?: st.events.values.lastOrNull { e -> e.userId == it.userId } }
                ?: throw ApiError(404, "Event not found")
            val vid = v ?: st.videos.values.lastOrNull { it.userId == e.userId && !it.live }
            ok(mapOf("eventData" to (vid?.let { liveEvent(e, it, r) } ?: event(e, r.viewer(), r)), "participants" to participants(e, r),
                "chat" to flatChat(vid?.streamKey ?: "")))
        }

        // ----- posts -----
        on("v2/post-image") { r ->
            val img = r.s("file:0").ifEmpty { return@on fail(400, "No image") }
            val p = Post(st.id(), r.me().id, r.s("post_title"), img); st.posts[p.id] = p; ok(mapOf("post_id" to p.uid), "Posted")
        }
        on("v2/post-image-getList") { r -> paged(st.posts.values.filter { it.userId == r.i("user_id") }.reversed().map { post(it, r.viewer(), r) }, "post_list", r) }
        on("v2/post-image-deeplink") { r ->
            val p = st.posts.values.firstOrNull { it.uid == r.s("post_id") || it.id.toString() == r.s("post_id") } ?: throw ApiError(404, "Post not found")
            ok(mapOf("postData" to listOf(post(p, r.viewer(), r)), "post_data" to listOf(post(p, r.viewer(), r))))
        }
        val myPost = { r: Req -> st.posts.values.firstOrNull { it.uid == r.s("post_id") || it.id.toString() == r.s("post_id") } ?: throw ApiError(404, "Post not found") }
        on("v2/post-image-like") { r -> val me = r.me(); val p = myPost(r); if (!p.likes.add(me.id)) p.likes.remove(me.id); ok(mapOf("like_count" to p.likes.size)) }
        on("v2/post-image-edit") { r -> val p = myPost(r); if (p.userId != r.me().id) return@on fail(403, "Not your post"); p.title = r.s("new_title"); ok(null, "Post updated") }
        on("v2/post-image-delete") { r -> val p = myPost(r); if (p.userId != r.me().id) return@on fail(403, "Not your post"); st.posts.remove(p.id); ok(null, "Post deleted") }

        // ----- reports and blocks, FAQs -----
        on("v2/user-report-type") { r -> ok(mapOf("select" to seedList("report_reasons", r))) }
        on("v2/report", "v2/user-report") { r -> st.reports.add(r.p + ("by" to r.me().id)); ok(null, "Reported") }
        on("v2/block-users") { r ->
            val me = r.me(); val id = r.i("user_id").takeIf { it != me.id } ?: r.i("login_user_id")
            if (r.i("status") == 0) st.blocks.remove(me.id to id) else { st.blocks.add(me.id to id); st.follows.remove(me.id to id) }
            ok(null, if (r.i("status") == 0) "User unblocked" else "User blocked")
        }
        on("v2/block-users-list") { r ->
            val me = r.me()
            paged(st.blocks.filter { it.first == me.id }.mapNotNull { st.users[it.second] }.map { user(it, me.id, r) }, "block_user_list", r)
        }
        // FaqsActivity asks for category "A": all of them
        on("v2/getFAQ") { r -> paged(seedList("faqs", r).filter { r.s("category").let { c -> c.isEmpty() || c == "A" || it["category"] == c } }, "faqs", r) }

        // ----- frames and stream graphics -----
        val frames = { r: Req, name: String -> seedList(name, r).map { f -> f + ("isPurchase" to ("${r.i("user_id")}:$name:${f["id"]}" in st.purchases)) } }
        on("v2/overlayframes-list") { r -> ok(mapOf("overlayFrames" to frames(r, "frames"))) }
        on("v2/graphic-frames-list") { r -> ok(frames(r, "stream_graphics")) }
        val buy = { r: Req, name: String ->
            val me = r.me(); val f = seedList(name, r).firstOrNull { it["id"] == r.i("overlay_frame_id") } ?: throw ApiError(404, "Frame not found")
            val key = "${me.id}:$name:${f["id"]}"; val price = (f["frameAmount"] as? Int) ?: 0
            when {
                key in st.purchases -> ok(null, "Already purchased")
                st.balance(me.id) < price -> fail(402, "Not enough coins")
                else -> { st.purchases.add(key); st.addCoins(me.id, -price, "Bought ${f["overlay_name"] ?: "frame"}"); ok(null, "Purchased") }
            }
        }
        on("v2/purchase-overlayframe") { r -> buy(r, "frames") }
        on("v2/purchase-graphic-frames") { r -> buy(r, "stream_graphics") }

        // ----- giveaways, leaderboards, levels and tasks -----
        on("v2/giveway-list") { r ->
            ok(seedList("giveaways", r).map { g -> val ranking = ranked(g)
                mapOf("giveawayDetails" to g, "selectwinner" to listOfNotNull(winner(g, ranking, r)), "selectWinnerVideos" to emptyList<Any>(),
                "leaderBoard" to board(ranking, r), "userFeedback" to mapOf("status" to (st.feedback["${r.i("user_id")}:${g["id"]}"] ?: 0)), "showCountDown" to true) })
        }
        on("v2/leaderboardResult") { r ->
            val g = seedList("giveaways", r).firstOrNull { it["id"] == r.i("serialId") } ?: throw ApiError(404, "Giveaway not found")
            val board = board(ranked(g), r)
            ok(mapOf("learderboardRank" to board, "position" to (board.indexOfFirst { it["user_id"] == r.i("login_user_id") } + 1)))
        }
        on("v2/giveaway-user-feedback") { r -> st.feedback["${r.me().id}:${r.i("giveaway_id")}"] = r.i("user_feedback"); ok(null, "Thanks for your feedback") }
        on("v2/giveway-winner-add") { r ->
            val me = r.me(); st.claims.add(r.p + ("by" to me.id))
            // status 2 is MonetizeInfoFragment's cash-out: the gemstones earned so far are redeemed
            if (r.i("status") == 2) st.redeemed[me.id] = gems(me.id)
            ok(null, "Reward claimed")
        }
        // each player's score is the number of plays of the game, ranked most first
        val plays = { gid: Any? -> st.miniPlays.filter { it["game_id"] == gid }.groupingBy { it["user_id"] as Int }.eachCount().entries.sortedByDescending { it.value } }
        on("v2/leaderboardData", "v2/previous-leaderboard") { r ->
            val gid = r.i("game_id"); val g = seedList("mini_games", r).firstOrNull { it["game_id"] == gid } ?: throw ApiError(404, "Game not found")
            val rank = plays(gid)
                .mapIndexed { i, (u, n) -> mapOf("newrank" to i + 1, "score" to n, "user_id" to u, "user_name" to st.users[u]?.name,
                    "user_gcm" to r.url(img(st.users[u]?.image ?: "")), "game_id" to "$gid", "game_name" to g["game_name"], "game_icon" to g["game_icon"],
                    "leaderboard_id" to gid, "contest_type" to "plays") }
            ok(mapOf("leaderboard_rank" to rank, "leaderboard_id" to gid, "mini_game_id" to gid, "mini_game_name" to g["game_name"],
                "mini_game_icon" to g["game_icon"], "total_coins" to st.balance(r.i("user_id")), "coins_list" to emptyList<Any>(),
                "rules" to "Most games played ranks first", "contest_type" to "plays", "res" to 0.0, "currentLeaderboardCount" to rank.size,
                "is_leaderboard_contain" to (if (rank.any { it["user_id"] == r.i("user_id") }) 1 else 0), "previous_leaderbord_exists" to 0))
        }
        on("v2/previous-user-results") { r ->
            ok(st.miniPlays.filter { it["user_id"] == r.i("user_id") }.reversed().map { it["game_id"] }.distinct().take(5).mapNotNull { gid ->
                val ranked = plays(gid); val at = ranked.indexOfFirst { it.key == r.i("user_id") }
                seedList("mini_games", r).firstOrNull { it["game_id"] == gid }?.plus(mapOf("rank" to at + 1, "achieve" to ranked[at].value, "user_id" to r.i("user_id"),
                    "user_gcm" to r.url(img(st.users[r.i("user_id")]?.image ?: "")))) })
        }
        on("v2/streamer-level-list") { r -> val id = r.i("login_user_id").takeIf { it > 0 } ?: r.me().id; ok(levels(id, r)) }
        on("v2/particular-streamer-report") { r -> ok(levels(r.i("user_id"), r).firstOrNull { it["level_id"] == r.i("level_id") }?.get("taskList") ?: emptyList<Any>()) }

        // ----- monetize -----
        on("v2/galterio-monetrization-temsandcondition") { r -> ok(seedList("monetize_terms", r)) }
        on("v2/galterio-monetrization-details") { r -> ok(st.seed.get("monetize_details")?.let { com.google.gson.Gson().fromJson(it, Map::class.java) }) }
        val watched = { id: Int -> st.videos.values.filter { it.userId == id }.sumOf { it.watchSecs } }
        val hours = { l: List<Video> -> (l.sumOf { it.watchSecs } / 3600).toInt() }
        on("v2/galterio-monetrization-is-user-valid") { r ->
            val id = r.i("user_id"); if (st.followers(id) >= 50 && watched(id) >= 36000) ok(null, "Eligible") else fail(403, "Not eligible yet")
        }
        // days are sent as dates that CommonMethod.getLocalDate / getDateOfMonth read, durations in hours
        on("v2/galterio-monetrization-userachieve-date") { r ->
            val of = { m: YearMonth -> streamDays(r.i("user_id"), m).map { (d, l) -> mapOf("date" to d, "duration" to hours(l)) } }
            ok(mapOf("currentMonth" to of(month(r)), "previousMonth" to of(month(r).minusMonths(1))))
        }
        on("v2/galterio-monetrization-userachieve-log") { r ->
            val id = r.i("user_id"); val days = streamDays(id, month(r))
            ok(mapOf("UniqueView" to days.map { (d, l) -> mapOf("added_date" to d, "count_view" to l.sumOf { it.views }) },
                "WatchingData" to days.map { (d, l) -> mapOf("date" to d, "duration" to hours(l)) },
                "userData" to user(st.users[id], id, r).apply { put("videoDate", st.videos.values.lastOrNull { it.userId == id }?.created ?: get("created_time")) },
                "EarnGemstone" to mapOf("revailedGemstone" to (st.redeemed[id] ?: 0), "totalGemstone" to gems(id), "PendingGemstone" to gems(id) - (st.redeemed[id] ?: 0))))
        }
        on("v2/galterio-monetrization-userRecords") { r ->
            val id = r.i("user_id"); val now = month(r); val last = streamDays(id, now.minusMonths(1))
            ok(mapOf("date" to mapOf("achievedDate" to streamDays(id, now).size, "totalDate" to 30),
                "hours" to mapOf("achievedHours" to hours(streamDays(id, now).values.flatten()), "totalHours" to 10), "image" to r.url("/media/art/monetize.png"),
                // MonetizeRecordActivity offers the previous month when month and date are not "0"
                "previous" to (if (last.isEmpty()) mapOf("month" to "0", "date" to "0")
                    else mapOf("month" to last.keys.first().substring(5, 7).toInt().toString(), "date" to "${last.size}"))))
        }
        on("v2/tracker-games-list") { r -> ok(seedList("tracker_games", r)) }
    }

    private fun contributors(key: String, r: Req) = st.coinLog.filter { it.streamKey == key && it.credit < 0 }.groupBy { it.userId }
        .map { (u, l) -> u to l.sumOf { it.coins } }.sortedByDescending { it.second }.map { (u, c) ->
            val usr = st.users[u]
            linkedMapOf("coins" to c, "user_image" to r.url(img(usr?.image ?: "")), "username" to usr?.name, "user_name" to usr?.name,
                "user_id" to u, "user_fullname" to usr?.fullName, "isFollow" to (if (st.isFollow(r.viewer(), u)) 1 else 0))
        }

    /** Chat in the legacy flat shape (MessageData); typed messages are read from their message_model. */
    private fun flatChat(key: String) = (st.chat[key] ?: emptyList<Map<String, Any?>>()).map { m ->
        val mm = chatModel(m) ?: m
        mapOf("message" to mm["message"], "user_id" to mm["user_id"], "username" to (mm["user_name"] ?: mm["username"]),
            "image" to (mm["user_image"] ?: mm["image"]), "skey" to key, "url" to (mm["sticker_url"] ?: ""), "event" to (mm["event_id"] ?: 0),
            "cheered_id" to (mm["to_user_id"] ?: 0), "cheered_name" to (mm["cheered_person_name"] ?: ""))
    }

    private fun participants(e: Event?, r: Req) = (e?.participants ?: emptyList<Map<String, Any?>>()).map { p ->
        mapOf("participant_user_id" to p["user_id"], "user_name" to p["username"], "pubgname" to p["participant_IGN"],
            "participantImage" to r.url(img(st.users[p["user_id"] as? Int]?.image ?: "")),
            "cheersCount" to st.coinLog.count { it.userId == p["user_id"] && it.credit < 0 })
    }

    private fun board(ranking: List<Pair<User, Int>>, r: Req) = ranking.take(50)
        .mapIndexed { i, (u, c) -> mapOf("rank" to i + 1, "user_id" to u.id, "user_name" to u.name, "user_gcm" to r.url(img(u.image)), "total" to c) }

    /** The month that the app asks for (1 to 12, the latest such month), else this one. */
    private fun month(r: Req): YearMonth {
        val now = YearMonth.now(ZoneOffset.UTC)
        return r.i("month").takeIf { it in 1..12 }?.let { YearMonth.of(now.year, it) }?.let { if (it.isAfter(now)) it.minusYears(1) else it } ?: now
    }

    /** The user's streams of that month by UTC day ("yyyy-MM-ddT00:00:00.000Z"), oldest first. */
    private fun streamDays(id: Int, month: YearMonth): Map<String, List<Video>> {
        return st.videos.values.filter { it.userId == id && it.type != "clip" && it.created.startsWith("$month") }
            .groupBy { it.created.take(10) + "T00:00:00.000Z" }.toSortedMap()
    }

    /** Gemstones earned: the hours watched on the user's streams times the rate of seed.json's monetize_details ("1 gem / hour"). */
    private fun gems(id: Int): Int {
        val rate = st.seed.getAsJsonObject("monetize_details")?.getAsJsonArray("requiredRecords")?.firstOrNull()?.asJsonObject
            ?.get("rate")?.asString?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        return (st.videos.values.filter { it.userId == id }.sumOf { it.watchSecs } / 3600).toInt() * rate
    }

    /** A giveaway's ranking (the giveaways' rule): the users who said they take part (all, when none did), most coins earned within its dates first. */
    private fun ranked(g: Map<*, *>): List<Pair<User, Int>> {
        val dates = "${g["giveaway_startdate"]}".."${g["giveaway_enddate"]}"
        return st.feedback.filter { (k, v) -> v == 1 && k.substringAfter(':') == "${g["id"]}" }.keys.mapNotNull { st.users[it.substringBefore(':').toInt()] }
            .ifEmpty { st.users.values.toList() }.map { u -> u to st.coinLog.filter { it.userId == u.id && it.credit > 0 && it.created in dates }.sumOf { it.coins } }
            .sortedByDescending { it.second }
    }

    /** An ended giveaway's winner: the first of its [ranking], when that one earned coins within its dates. */
    private fun winner(g: Map<*, *>, ranking: List<Pair<User, Int>>, r: Req): Map<String, Any?>? {
        val end = runCatching { java.time.Instant.parse(g["giveaway_enddate"] as String).toEpochMilli() }.getOrNull() ?: return null
        if (end > System.currentTimeMillis()) return null
        val id = g["id"]
        val u = ranking.firstOrNull()?.takeIf { it.second > 0 }?.first ?: return null
        val claimed = st.claims.any { it["by"] == u.id && it["giveaway_id"] == "$id" }
        return mapOf("user_gcm" to r.url(img(u.image)), "user_name" to u.name, "user_id" to u.id, "claim_status" to (if (claimed) 1 else 0))
    }

    /** Streamer levels from seed.json; each task's progress is counted from the user's own followers, streams and coins. */

    private fun levels(id: Int, r: Req): List<Map<String, Any?>> {
        val have = mapOf("followers" to st.followers(id), "streams" to st.videos.values.count { it.userId == id },
            "coins" to st.balance(id), "hours" to (st.videos.values.filter { it.userId == id }.sumOf { it.watchSecs } / 3600).toInt())
        var open = true
        return seedList("levels", r).mapIndexed { i, l ->
            @Suppress("UNCHECKED_CAST") val tasks = (l["tasks"] as List<Map<String, Any?>>).map { t ->
                mapOf("title" to t["title"], "requiredData" to fix(t["required"], r), "currentData" to (have[t["measure"]] ?: 0)) }
            val done = tasks.all { (it["currentData"] as Int) >= (it["requiredData"] as Int) }
            val status = if (done) 1 else if (open) { open = false; 2 } else 0
            mapOf("level_id" to l["level_id"], "level_name" to l["level_name"], "level_image" to l["level_image"], "level_status" to status,
                "position" to i + 1, "taskList" to tasks)
        }
    }

    /** The home's achievements row: the tasks of the level that the user is working on (the last one once all are done). */
    private fun levelTasks(id: Int, r: Req): List<Map<String, Any?>> {
        val all = levels(id, r)
        val level = all.firstOrNull { it["level_status"] == 2 } ?: all.lastOrNull() ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return (level["taskList"] as List<Map<String, Any?>>).map { it + mapOf("level_id" to level["level_id"], "level_name" to level["level_name"], "level_img" to level["level_image"]) }
    }

    // ---------- other hosts ----------

    fun watching(r: Req): Any {
        val n = st.watching(r.s("value"))
        return linkedMapOf("applicationInstance" to "_definst_", "name" to r.s("value"), "serverName" to "stub", "totalConnections" to n,
            "connectionCount" to mapOf("CUPERTINO" to n, "MPEGDASH" to 0, "RTMP" to 0, "RTP" to 0, "SANJOSE" to 0, "SMOOTH" to 0),
            "bytesIn" to 0, "bytesInRate" to 0, "bytesOut" to 0, "bytesOutRate" to 0, "uptime" to 0)
    }

    /** Steam GetPlayerSummaries: one player for each numeric id asked for, from its own store of profiles. */
    private val steamPlayers = HashMap<String, Map<String, Any?>>()
    /**
     * Steam's GetPlayerSummaries needs an API key and answers only for accounts that exist, each
     * with its own persona name, avatar and account creation time. This stub checks no key and
     * makes up a profile for any 17-digit id; for example, an id ending 1234 gets the persona name
     * player1234. It stores the profile in steamPlayers on the first request, so timecreated is
     * the time of that first request, and later requests return the same profile.
     */
    fun steam(r: Req): Any = mapOf("response" to mapOf("players" to r.s("steamids").split(",").filter { it.matches(Regex("\\d{17}")) }.map { id ->
        steamPlayers.getOrPut(id) { mapOf("steamid" to id, "personaname" to "player${id.takeLast(4)}", "profileurl" to r.url("/steam/profiles/$id"),
            "avatar" to r.url("/media/art/steam$id.png"), "avatarmedium" to r.url("/media/art/steam$id.png"), "avatarfull" to r.url("/media/art/steam$id.png"),
            "avatarhash" to id.takeLast(8), "communityvisibilitystate" to 3, "personastate" to 0, "personastateflags" to 0,
            "primaryclanid" to "", "timecreated" to (System.currentTimeMillis() / 1000).toInt()) }
    }))

    /** The stats tracker's profile endpoints (apex / csgo): the players of seed.json's tracker_players; any other handle gets its not-found answer. */
    fun tracker(path: String, r: Req): Any? {
        val m = Regex("(apex|csgo)/standard/profile/([^/]+)/([^/]+)").matchEntire(path) ?: return null
        val (game, platform, raw) = m.destructured
        val handle = java.net.URLDecoder.decode(raw, "UTF-8")
        val player = st.arr("tracker_players").firstOrNull { it["game"] == game && it["platform"] == platform && (it["handle"] as String).equals(handle, true) }
            ?: return Answer(404, mapOf("errors" to listOf(mapOf("code" to "CollectorResultStatus::NotFound",
                "message" to "We could not find the player $handle on $platform.", "data" to mapOf<String, Any>()))))
        // each stat as the tracker gives it: "rankScore" is shown as "Rank Score", whole numbers without ".0"
        val stats = (player["stats"] as Map<*, *>).entries.associate { (k, v) ->
            val value = v as Double
            k.toString() to mapOf("displayName" to k.toString().replace(Regex("([a-z])([A-Z])"), "$1 $2").replaceFirstChar { it.uppercase() },
                "value" to value, "displayValue" to (if (value == Math.floor(value)) "${value.toLong()}" else "$value"), "rank" to null, "percentile" to null)
        }
        return mapOf("data" to mapOf("platformInfo" to mapOf("platformSlug" to platform, "platformUserHandle" to player["handle"], "platformUserId" to handle,
            "platformUserIdentifier" to handle, "avatarUrl" to r.url("/media/art/tracker-$raw.png")),
            "userInfo" to mapOf("isVerified" to false, "isPremium" to false, "isPartner" to false, "isInfluencer" to false, "pageviews" to 0),
            "metadata" to mapOf<String, Any>(), "availableSegments" to emptyList<Any>(), "availableApexSegments" to emptyList<Any>(),
            "segments" to listOf(mapOf("type" to "overview", "attributes" to mapOf<String, Any>(), "metadata" to mapOf("name" to "Lifetime"), "stats" to stats)),
            "expiryDate" to ""))
    }
}
