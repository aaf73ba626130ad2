/*
 * Builds Retrofit service objects for the app's several back ends, each one on its own OkHttp
 * client. Every public provide method creates a new Retrofit and a new client on every call. All
 * of them use a lenient Gson converter and 10-second connect, read and write timeouts. The clients
 * differ only in their interceptor chains. Each chain starts with a header-level logger, then adds
 * a header interceptor for its back end and a pass-through interceptor, except the live client,
 * which has the logger only.
 */
package tv.galterio.utils.api

import android.util.Log
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import okhttp3.logging.HttpLoggingInterceptor.Logger
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

class Injector {


    companion object {
        /**
         * setLenient lets Gson accept slightly malformed JSON, such as unquoted names, instead of
         * failing the call during conversion.
         */
        private fun provideRetrofit(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideOkHttpClient())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().setLenient().create()
                    )
                )
                .build()
        }

        /**
         * Same as provideRetrofit except for the client, whose header interceptor adds no headers.
         */
        private fun provideSteamRetrofit(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideSteamOkHttpClient())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().setLenient().create()
                    )
                )
                .build()
        }

        /**
         * Same as provideRetrofit except for the client, which stamps TRN-Api-Key on every request
         * instead of the app's auth headers.
         */
        private fun provideAnalyticsRetrofit(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideAnalyticsOkHttpClient())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().setLenient().create()
                    )
                )
                .build()
        }

        /**
         * Uses a client with no header interceptor, so live requests carry neither Authorization
         * nor AuthToken.
         */
        private fun provideRetrofitForLive(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideOkHttpClientForLive())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().setLenient().create()
                    )
                )
                .build()
        }

        private fun provideOkHttpClientForLive(): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(provideHttpLoggingInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Application interceptors run in the order they are added. The logger therefore sees each
         * request before the header interceptor sets its headers, and sees the response after the
         * other two have run.
         */
        private fun provideOkHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(provideHttpLoggingInterceptor())
                .addInterceptor(provideHeaderInterceptor())
                .addInterceptor(ForbiddenInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        }

        private fun provideSteamOkHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(provideHttpLoggingInterceptor())
                .addInterceptor(provideSteamHeaderInterceptor())
                .addInterceptor(ForbiddenInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        }

        private fun provideAnalyticsOkHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(provideHttpLoggingInterceptor())
                .addInterceptor(provideAnalyticsHeaderInterceptor())
                .addInterceptor(ForbiddenInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        }

        /**
         * A new logger is made for each client, and its output goes to Logcat at debug level under
         * the tag Injector.
         */
        private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
            val logging: Logger = object : Logger {
                override fun log(message: String) {
                    Log.d("Injector", message)
                }
            }
            val loggingInterceptor = HttpLoggingInterceptor(logging)
            // HEADERS logs request and response lines and headers but no bodies, which carry stream
            // keys and tokens; redaction applies to headers only.
            loggingInterceptor.level = Level.HEADERS
            // Keep credentials out of the request log
            loggingInterceptor.redactHeader("Authorization")
            loggingInterceptor.redactHeader("AuthToken")
            loggingInterceptor.redactHeader("TRN-Api-Key")
            return loggingInterceptor
        }

        /**
         * Each call builds a new client and a new Retrofit, so every caller that keeps its own
         * instance, like VideoModel, also gets its own connection pool.
         */
        fun provideApi(): ApiInterface {
            return provideRetrofit(Constants.BASE_URL).create(ApiInterface::class.java)
        }
        fun provideSteamApi(): ApiInterface {
            return provideSteamRetrofit(Constants.STEAM_URL).create(ApiInterface::class.java)
        }

        /**
         * Uses the same client setup as provideApi, so dev requests carry the same Authorization
         * and AuthToken headers as requests to BASE_URL.
         */
        fun provideDevApi(): ApiInterface {
            return provideRetrofit(Constants.DEV_URL).create(ApiInterface::class.java)
        }

        fun provideAnalyticsApi(): ApiInterface {
            return provideAnalyticsRetrofit(Constants.ANALYTICS_URL).create(ApiInterface::class.java)
        }

        fun provideApiForLive(): ApiInterface {
            return provideRetrofitForLive(Constants.WATCHING_LIVE_URL).create(
                ApiInterface::class.java
            )
        }

        private fun provideAnalyticsHeaderInterceptor(): Interceptor {
            return Interceptor { chain: Chain ->
                val original = chain.request()
                // header replaces any TRN-Api-Key already on the request, so the value set here
                // always wins.
                val request = original.newBuilder().header(
                    "TRN-Api-Key",
                    "YOUR_TRN_API_KEY"
                ).build()
                chain.proceed(request)
            }
        }

        private fun provideHeaderInterceptor(): Interceptor {
            return Interceptor { chain: Chain ->
                val original = chain.request()
                val prefs = SharedPrefUtil.getInstance()
                val request: Request
                // The token is read from preferences on every request, so a stored or cleared
                // token affects the very next call without rebuilding the client. An empty token
                // sends only the fixed Authorization key, while a non-empty one is also sent as
                // AuthToken.
                if (prefs.authToken.length == 0) {
                    request = original.newBuilder().header(
                        "Authorization",
                        Constants.AUTHORIZATION_KEY
                    ).header(
                        "Content-Type",
                        "application/json"
                    ).build()
                } else {
                    request = original.newBuilder().header(
                        "Authorization",
                        Constants.AUTHORIZATION_KEY
                    ).header("AuthToken", prefs.authToken)
                        .header(
                            "Content-Type",
                            "application/json"
                        ).build()
                }
                chain.proceed(request)
            }
        }
        private fun provideSteamHeaderInterceptor(): Interceptor {
            return Interceptor { chain: Chain ->
                val original = chain.request()
                // Rebuilds the request unchanged, so Steam calls go out with only the headers
                // Retrofit set.
                val request = original.newBuilder().build()
                chain.proceed(request)
            }
        }
    }

    /**
     * Forwards each request unchanged and returns the response as it is; it sits last in three of
     * the four client chains.
     */
    class ForbiddenInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Chain): Response {
            val request = chain.request()
            return chain.proceed(request)
        }
    }


}
