/*
 * Runs the Twitch implicit-grant flow inside a WebView and chains two API calls off the token it
 * gets. onCreate loads the authorize page. The WebViewClient lets pages load normally until a URL
 * starts with the redirect URI, then reads the token from its fragment. fetchBroadcaster shows
 * progress and requests the user. Only inside that callback does it request the stream key for the
 * first user's id, so the key call always follows a successful user lookup. Every dead end goes
 * through finishWithFailure, which also hides the progress.
 */
package tv.galterio.ui.liveStream.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.response.twitchResponse.BroadcastIdResponse
import tv.galterio.data.response.twitchResponse.TwitchStreamKeyResponse
import tv.galterio.databinding.ActivityTwitchWebViewBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.utils.helper.twitchHelper.TwitchDataModel
import tv.galterio.utils.helper.twitchHelper.TwitchInjector
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.ToastUtils

/**
 * Twitch sign-in in a web view (implicit grant). When Twitch redirects back with an access token,
 * the account's broadcaster id and stream key are fetched and returned as a TwitchDataModel under
 * INTENT_EXTRA with RESULT_OK; any failure returns RESULT_CANCELED.
 */
class TwitchWebViewActivity : BaseActivity<ActivityTwitchWebViewBinding>() {

    /**
     * Sent as redirect_uri and also used as the prefix that intercepts the callback, so both uses
     * stay in step.
     */
    private val redirectUri = "http://localhost"

    override fun getContentId(): ActivityTwitchWebViewBinding {
        return ActivityTwitchWebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb.profileBackIv.setOnClickListener { onBackPressed() }
        vb.webView.settings.javaScriptEnabled = true
        vb.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Returning false lets the WebView load every other URL itself, so the sign-in
                // pages navigate normally.
                if (!url.startsWith(redirectUri)) return false
                // The token comes back in the fragment: #access_token=...&scope=...&token_type=bearer
                val token = Uri.parse("?" + (request.url.fragment ?: "")).getQueryParameter("access_token")
                if (token.isNullOrEmpty()) finishWithFailure() else fetchBroadcaster(token)
                // true stops the WebView from loading the redirect target itself, whether or not a
                // token was found.
                return true
            }
        }
        // response_type token makes Twitch return the token in the redirect fragment rather than a
        // code. The scopes ask to read the stream key and the email.
        vb.webView.loadUrl(
            Uri.parse("https://id.twitch.tv/oauth2/authorize").buildUpon()
                .appendQueryParameter("client_id", AppConstants.TWITCH_CLIENT_ID)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("scope", "channel:read:stream_key user:read:email")
                .build().toString()
        )
    }

    private fun fetchBroadcaster(token: String) {
        // This progress is hidden either by the success branch or by finishWithFailure, the only
        // two ways this chain ends.
        CommonMethods.showProgress(this)
        val api = TwitchInjector.provideApi()
        api.getBroadcastId("Bearer $token", AppConstants.TWITCH_CLIENT_ID)
            .enqueue(object : Callback<BroadcastIdResponse> {
                override fun onResponse(call: Call<BroadcastIdResponse>, response: Response<BroadcastIdResponse>) {
                    // Only the first user in data is used. A non-2xx response has a null body in
                    // Retrofit, so it also ends here as a failure.
                    val user = response.body()?.data?.firstOrNull()
                    if (user == null) {
                        finishWithFailure()
                        return
                    }
                    api.getStreamKey("Bearer $token", AppConstants.TWITCH_CLIENT_ID, user.id)
                        .enqueue(object : Callback<TwitchStreamKeyResponse> {
                            override fun onResponse(
                                call: Call<TwitchStreamKeyResponse>,
                                response: Response<TwitchStreamKeyResponse>
                            ) {
                                // An empty key string is treated the same as a missing one.
                                val key = response.body()?.data?.firstOrNull()?.stream_key
                                if (key.isNullOrEmpty()) {
                                    finishWithFailure()
                                    return
                                }
                                CommonMethods.hideProgress()
                                // Along with the user's name, id, key and image URL, the model
                                // also carries the access token back to the caller.
                                setResult(RESULT_OK, Intent().putExtra(
                                    Constants.INTENT_EXTRA,
                                    TwitchDataModel(user.display_name, user.id, key, user.profile_image_url, token)
                                ))
                                finish()
                            }

                            override fun onFailure(call: Call<TwitchStreamKeyResponse>, t: Throwable) {
                                finishWithFailure()
                            }
                        })
                }

                override fun onFailure(call: Call<BroadcastIdResponse>, t: Throwable) {
                    finishWithFailure()
                }
            })
    }

    /**
     * Shared by the redirect handler and all network failure paths. It hides progress first so no
     * spinner outlives the activity, then cancels.
     */
    private fun finishWithFailure() {
        CommonMethods.hideProgress()
        ToastUtils.shortToast(getString(R.string.some_error_occurred))
        setResult(RESULT_CANCELED)
        finish()
    }
}
