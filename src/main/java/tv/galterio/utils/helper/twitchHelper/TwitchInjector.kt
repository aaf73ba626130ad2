package tv.galterio.utils.helper.twitchHelper

import android.util.Log
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.galterio.utils.others.Constants
import java.util.concurrent.TimeUnit

/**
 * Calling Twitch web services
 *
 */
class TwitchInjector {
    companion object {
        /**
         * Providing Retrofit object on the base of base url
         *
         * @param baseUrl to which class is calling
         */
        private fun provideRetrofit(baseUrl: String): Retrofit {
            // Lenient Gson accepts slightly malformed JSON instead of failing the call.
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(provideOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()
        }

        /**
         * Providing OkHttpClient object for Retrofit Building
         *
         *
         */
        private fun provideOkHttpClient(): OkHttpClient {
            // Interceptors run in the order added, so logging sees the request before the
            // Content-Type below is set. Every timeout is 10 seconds.
            return OkHttpClient.Builder()
                    .addInterceptor(provideHttpLoggingInterceptor())
                    .addInterceptor(provideHeaderInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build()
        }

        /**
         * Provides Http logging Interceptor
         * For printing data on run time
         *
         */
        private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
            val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Log.d("Injector", message)
                }
            })
            // HEADERS logs request and response lines and headers but no bodies; the headers named
            // through redactHeader are masked.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            // Keep the access token out of the logs
            loggingInterceptor.redactHeader("Authorization")
            return loggingInterceptor
        }

        /**
         * Providing the Api interface for different services
         *
         */
        fun provideApi(): TwitchApiInterface {
            // Each call builds a new Retrofit and OkHttpClient, so separately obtained instances
            // share no connection pool.
            return provideRetrofit(Constants.TWITCH_BASE_URL).create(TwitchApiInterface::class.java)
        }

        /**
         * Providing header in interceptor object for Retrofit Building
         *
         */
        private fun provideHeaderInterceptor(): Interceptor {
            return Interceptor { chain ->
                val header = chain.request()
                // header() replaces any existing Content-Type instead of adding a second one.
                chain.proceed(header.newBuilder()
                        .header("Content-Type", "application/json")
                        .build())
            }
        }
    }
}
