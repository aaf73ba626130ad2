/*
 * Wraps the Facebook SDK for going live. A login with publish_video rights yields the user's
 * timeline as a page model, a Graph call lists the managed pages with their tokens, and a POST to
 * live_videos creates a video that goes live at once. The shared instance owns one
 * CallbackManager, so the host must forward activity results to onActivityResult() during
 * loginFacebook(). Timeline results arrive on listeners and keep the stream URL in streamUrl. The
 * page list and the page video come as RxJava Singles whose Graph call starts only on
 * subscription.
 */
package tv.galterio.utils.helper.facebookHelper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.Single

/**
 * Facebook Live for the go-live sheet: logs the streamer in with video publishing rights, lists
 * the pages they manage, and creates a live video on their timeline or on a page, whose RTMP
 * stream URL the stream is then pushed to. The host activity hands its activity results to
 * onActivityResult() while a login is open.
 */
class LiveFacebookHelper private constructor() {

    /** A timeline (type 0) or a page (type 1) that a live video can be created on. */
    data class LiveFacebookPageModel(
        val pageId: String?,
        val name: String?,
        val image: String?,
        val type: Int?,
        var streamUrl: String?,
        val pageToken: String? = null
    ) : Parcelable {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        var pageCategory: String? = null

        /**
         * The write order must match createFromParcel's read order exactly. pageCategory goes last
         * because it is read after the object is built.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(pageId)
            dest.writeString(name)
            dest.writeString(image)
            // writeValue keeps a null type apart from a number, which writeInt could not do.
            dest.writeValue(type)
            dest.writeString(streamUrl)
            dest.writeString(pageToken)
            dest.writeString(pageCategory)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<LiveFacebookPageModel> {
            override fun createFromParcel(source: Parcel) = LiveFacebookPageModel(
                source.readString(), source.readString(), source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?, source.readString(), source.readString()
            ).apply { pageCategory = source.readString() }

            override fun newArray(size: Int) = arrayOfNulls<LiveFacebookPageModel>(size)
        }
    }

    interface OnLoginListener {
        fun onStart()
        fun onSuccess(accessToken: AccessToken, model: LiveFacebookPageModel)
        fun onFailed()
    }

    interface OnStreamListener {
        fun onStart()
        fun onSuccess(responseData: String?)
        fun onFailed()
    }

    interface OnLogoutListener {
        fun onStart()
        fun onSuccess()
    }

    /** The stream URL of the last live video created on the timeline. */
    var streamUrl: String? = null

    /**
     * One manager lives as long as the singleton, and each loginFacebook() call registers its
     * listener's callback on it before the login opens.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    fun loginFacebook(activity: Activity, listener: OnLoginListener) {
        listener.onStart()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The timeline model takes the user's id, name and picture URL, with type 0 and no
                // stream URL yet.
                val request = GraphRequest.newMeRequest(result.accessToken) { user, response ->
                    if (user == null || response?.error != null) {
                        listener.onFailed()
                    } else {
                        listener.onSuccess(
                            result.accessToken,
                            LiveFacebookPageModel(
                                user.optString("id"), user.optString("name"), pictureOf(user.optJSONObject("picture")),
                                TYPE_TIMELINE, null
                            )
                        )
                    }
                }
                request.parameters = Bundle().apply { putString("fields", "id,name,picture") }
                request.executeAsync()
            }

            // Cancel and error both report onFailed, so the listener can't tell them apart.
            override fun onCancel() {
                listener.onFailed()
            }

            override fun onError(error: FacebookException) {
                listener.onFailed()
            }
        })
        LoginManager.getInstance().logInWithPublishPermissions(activity, PUBLISH_PERMISSIONS)
    }

    /**
     * Returns whether the CallbackManager handled the request code, so the caller can pass other
     * results on.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager.onActivityResult(requestCode, resultCode, data)

    /** The pages the signed-in user manages, each with its own access token. */
    fun getFacebookPagesList(): Single<List<LiveFacebookPageModel>> = Single.create { emitter ->
        val request = GraphRequest(
            AccessToken.getCurrentAccessToken(), "/me/accounts",
            Bundle().apply { putString("fields", "id,name,category,picture,access_token") }, HttpMethod.GET
        ) { response ->
            val error = response.error
            // A missing data array counts as an error ("No pages"). A user who manages no pages
            // gets an empty array and so an empty list.
            val pages = response.jsonObject?.optJSONArray("data")
            if (error != null || pages == null) {
                emitter.onError(FacebookException(error?.errorMessage ?: "No pages"))
            } else {
                emitter.onSuccess((0 until pages.length()).map { i ->
                    val page = pages.getJSONObject(i)
                    LiveFacebookPageModel(
                        page.optString("id"), page.optString("name"), pictureOf(page.optJSONObject("picture")),
                        TYPE_PAGE, null, page.optString("access_token")
                    ).apply { pageCategory = page.optString("category") }
                })
            }
        }
        request.executeAsync()
    }

    /** Creates a live video on the user's timeline; the listener gets the Graph API's JSON answer. */
    fun getFacebookStreamURLForTimeline(listener: OnStreamListener, title: String) {
        listener.onStart()
        liveVideoRequest(AccessToken.getCurrentAccessToken(), "/me/live_videos", title) { response ->
            if (response.error != null) {
                listener.onFailed()
            } else {
                // optString gives "" when stream_url is absent, so after a success streamUrl can
                // be empty rather than null.
                streamUrl = response.jsonObject?.optString("stream_url")
                listener.onSuccess(response.rawResponse)
            }
        }.executeAsync()
    }

    /** Creates a live video on a page with the page's token; emits the Graph API's JSON answer. */
    fun getFacebookStreamURLForPage(model: LiveFacebookPageModel, title: String): Single<String> = Single.create { emitter ->
        val current = AccessToken.getCurrentAccessToken()
        // A page video is created with the page's token. The code copies the current user token,
        // swaps in the page token and keeps everything else. Without a signed-in user or a page
        // token, the current token is used as it is.
        val token = if (current != null && model.pageToken != null) AccessToken(
            model.pageToken, current.applicationId, current.userId, current.permissions,
            current.declinedPermissions, current.expiredPermissions, current.source,
            current.expires, current.lastRefresh, current.dataAccessExpirationTime
        ) else current
        liveVideoRequest(token, "/${model.pageId}/live_videos", title) { response ->
            val error = response.error
            if (error != null) emitter.onError(FacebookException(error.errorMessage))
            else emitter.onSuccess(response.rawResponse ?: "null")
        }.executeAsync()
    }

    /**
     * Also clears streamUrl, so a later timeline stream can't pick up the old URL. onSuccess is
     * called right away, on the same thread.
     */
    fun logoutFacebook(listener: OnLogoutListener) {
        listener.onStart()
        LoginManager.getInstance().logOut()
        streamUrl = null
        listener.onSuccess()
    }

    private fun liveVideoRequest(
        token: AccessToken?, path: String, title: String, callback: (GraphResponse) -> Unit
    ) = GraphRequest(
        token, path,
        Bundle().apply {
            putString("title", title)
            // Asks for a video that goes live as soon as the stream arrives, rather than a
            // scheduled or unpublished one.
            putString("status", "LIVE_NOW")
        },
        HttpMethod.POST
    ) { response -> callback(response) }

    /**
     * Graph nests the picture as {data: {url}}. A missing level gives null, and a missing url
     * gives "".
     */
    private fun pictureOf(picture: org.json.JSONObject?): String? =
        picture?.optJSONObject("data")?.optString("url")

    companion object {
        private const val TYPE_TIMELINE = 0
        private const val TYPE_PAGE = 1
        private val PUBLISH_PERMISSIONS = listOf("publish_video")
        private var instance: LiveFacebookHelper? = null

        @JvmStatic
        fun getInstance(): LiveFacebookHelper {
            if (instance == null) instance = LiveFacebookHelper()
            return instance!!
        }
    }
}
