/*
 * Declares Retrofit GET calls against the Twitch API, two on helix paths and one on a kraken path,
 * each sending an access token and client id as headers. Each method returns an unexecuted Call,
 * so the caller chooses between synchronous and queued execution. The stream key call takes the
 * broadcaster id as a query parameter, so a caller needs that id first.
 */
package tv.galterio.utils.helper.twitchHelper

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import tv.galterio.data.response.twitchResponse.BroadcastIdResponse
import tv.galterio.data.response.twitchResponse.TwitchStreamKeyResponse
import tv.galterio.data.response.twitchResponse.TwitchUserResponse

/**
 * Api Interface for getting Twitch user, broadcast id and stream key
 *
 */
interface TwitchApiInterface {

    /**
     * Retrofit sends the Authorization value exactly as given, so the caller must add any scheme
     * prefix the API expects.
     */
    @GET("helix/users")
    fun getBroadcastId(
            @Header("Authorization")
            accessToken: String,
            @Header("Client-Id")
            clientId: String): Call<BroadcastIdResponse>

    @GET("helix/streams/key")
    fun getStreamKey(
            @Header("Authorization")
            accessToken: String,
            @Header("Client-Id")
            clientId: String,
            @Query("broadcaster_id")
            broadcastId: String): Call<TwitchStreamKeyResponse>

    /**
     * Uses the kraken path rather than helix, with the same two headers.
     */
    @GET("kraken/user")
    fun getUserDetails(
            @Header("Authorization")
            accessToken: String,
            @Header("Client-Id")
            clientId: String): Call<TwitchUserResponse>


}
