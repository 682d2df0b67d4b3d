/*
 * Splits Retrofit callbacks into success, given the body, and failure, given a null body and an
 * APIError whose status is the HTTP code, or 0 when no response arrived.
 */
package com.mivalio.retrofit2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class APIError(val status: Int, val message: String?)

abstract class ResponseResolverBumble<T> : Callback<T> {
    abstract fun success(t: T?)

    abstract fun failure(error: APIError?, t: T?)

    override fun onResponse(call: Call<T>, response: Response<T>) =
        if (response.isSuccessful) success(response.body()) else failure(APIError(response.code(), response.message()), null)

    override fun onFailure(call: Call<T>, t: Throwable) = failure(APIError(0, t.message), null)
}
