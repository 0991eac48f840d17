package com.bradafen.meter.network

import app.common.UserSession
import com.bradafen.meter.MeterApplication
import com.bradafen.meter.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app. The server's address is the string resource server_url; the
 * signed-in user's token goes with every request as the accessToken header.
 */
object ApiServiceProvider {
    /**
     * Built on first use, so the app context and server_url must be ready by then. Every later
     * caller shares this one client.
     */
    val service: ApiService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Read anew for each request, so signing in or out takes effect on the next call. With
            // no user, or no token, the header is left out.
            UserSession.getUser()?.accessToken?.let { request.header("accessToken", it) }
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder()
            .baseUrl(MeterApplication.appContext.getString(R.string.server_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
