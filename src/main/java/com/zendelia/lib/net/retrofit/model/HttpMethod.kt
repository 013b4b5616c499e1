/*
 * Declares a Retrofit service with one call per HTTP verb, each taking the full request URL
 * through @Url and per-call headers through @HeaderMap. GET, DELETE and HEAD send their parameters
 * as query strings, while PATCH and OPTIONS send them as form fields in the body. POST and PUT
 * take a prepared body. Every call returns an Observable of the raw Response, so callers see the
 * status code and headers as well as the body.
 */
package com.zendelia.lib.net.retrofit.model

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HttpMethod {

    @Streaming
    @GET
    fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Observable<Response<ResponseBody>>

    /**
     * Taking a ProgressRequestBody rather than a plain RequestBody means upload progress is
     * reported as the body is written.
     */
    @Streaming
    @POST
    fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: ProgressRequestBody
    ): Observable<Response<ResponseBody>>

    /**
     * Unlike post, this takes a plain RequestBody, so no upload progress is reported.
     */
    @PUT
    fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<Response<ResponseBody>>

    @DELETE
    fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Observable<Response<ResponseBody>>

    @PATCH
    @FormUrlEncoded
    fun patch(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, String>
    ): Observable<Response<ResponseBody>>

    /**
     * HEAD has no body, so hasBody must stay false and the response type is Void.
     */
    @HTTP(method = "HEAD", hasBody = false)
    fun head(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Observable<Response<Void>>

    @HTTP(method = "OPTIONS", hasBody = true)
    @FormUrlEncoded
    fun options(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, String>
    ): Observable<Response<ResponseBody>>
}
