/*
 * Builds a new Gson-backed Retrofit client for the given domain on every call; its one endpoint
 * POSTs a map as a JSON body to appcallback under that domain.
 */
package com.mivalio.retrofit2

import com.mivalio.mapfiles.placeapi.AutoComplete
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

object RestClient {
    fun getMauticApi(domain: String): MauticApi = Retrofit.Builder().baseUrl(domain)
        .addConverterFactory(GsonConverterFactory.create()).build().create(MauticApi::class.java)
}

interface MauticApi {
    @POST("appcallback")
    fun appcallback(@Body params: HashMap<String, Any>): Call<AutoComplete>
}
