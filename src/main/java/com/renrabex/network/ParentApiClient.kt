/*
 * Keeps one Retrofit ParentApiService for the parent API and sends the stored JWT as a Bearer
 * header. The service is built on the first read of service. setToken and clearToken drop it, so
 * the next read builds a new OkHttp client and calls serverUrl again. The interceptor reads token
 * on each request, so a blank token sends no Authorization header.
 */
package com.renrabex.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ParentApiClient {
    private const val BASE_URL = "https://parent-api.example/"

    @Volatile
    private var _service: ParentApiService? = null

    @Volatile
    private var token: String = ""

    // Read when the service is built; RenraBexApp points it at the server_url setting.
    @Volatile
    var serverUrl: () -> String = { BASE_URL }

    // Built lazily; dropped whenever the token changes so the next call rebuilds it.
    val service: ParentApiService
        get() = _service ?: buildService().also { _service = it }

    fun setToken(jwt: String) {
        // Setting the same token again keeps the cached service, so a changed serverUrl only takes
        // effect after a different token or a clearToken.
        if (jwt != token) {
            token = jwt
            _service = null
        }
    }

    fun clearToken() {
        token = ""
        _service = null
    }

    private val authInterceptor = Interceptor { chain ->
        val req = chain.request().newBuilder()
        if (token.isNotBlank()) req.addHeader("Authorization", "Bearer $token")
        chain.proceed(req.build())
    }

    private fun buildService(): ParentApiService {
        // The timeouts are 15 s to connect and 30 s to read. BASIC logging prints the request and
        // response lines without headers or bodies.
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .build()

        return Retrofit.Builder()
            .baseUrl(serverUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ParentApiService::class.java)
    }
}
