/*
 * Declares the server's endpoints as a Retrofit interface, and ApiServiceProvider builds its one
 * implementation, whose requests carry the signed-in user's accessToken header. GET methods and
 * POST methods without parameters send nothing else. @FormUrlEncoded methods send each @Field
 * argument as a form field, with numbers as their decimal text. Gson parses every reply into
 * BaseResult around the stated data type.
 */
package com.bradafen.meter.network

import androidx.annotation.Keep

import com.bradafen.meter.data.AdConfig
import com.bradafen.meter.data.AppVersionInfo
import com.bradafen.meter.data.BaseResult
import com.bradafen.meter.data.Feedback
import com.bradafen.meter.data.OrderParams
import com.bradafen.meter.data.Plant
import com.bradafen.meter.data.Product
import com.bradafen.meter.data.ProtocolInfo
import com.bradafen.meter.data.User

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@Keep
interface ApiService {
    /**
     * Each method suspends until the server answers.
     */
    @GET("/api/adconfig")
    suspend fun getAdConfig(): BaseResult<AdConfig>

    @GET("/api/appversion")
    suspend fun getAppVersion(): BaseResult<AppVersionInfo>

    @GET("/api/appprotocol")
    suspend fun getAppProtocol(): BaseResult<ProtocolInfo>

    // orderId and price are "" when they are left out
    @FormUrlEncoded
    @POST("/api/login")
    suspend fun login(@Field("userType") userType: Int, @Field("openId") openId: String, @Field("accessToken") accessToken: String,
                      @Field("orderId") orderId: String = "", @Field("price") price: String = ""): BaseResult<User>

    /**
     * With no parameters, the server can tell the user only from the accessToken header that
     * ApiServiceProvider adds.
     */
    @POST("/api/getUserInfo")
    suspend fun getUserInfo(): BaseResult<User>

    @POST("/api/product")
    suspend fun getProduct(): BaseResult<Product>

    /**
     * The token goes in the form field tok, apart from the header.
     */
    @FormUrlEncoded
    @POST("/api/reportOrder")
    suspend fun reportOrder(@Field("tok") token: String, @Field("productId") productId: String, @Field("id") id: String,
                            @Field("price") price: String): BaseResult<Boolean>

    @FormUrlEncoded
    @POST("/api/logout")
    suspend fun logout(@Field("accessToken") accessToken: String): BaseResult<Boolean>

    /**
     * This has the same form as logout, and only the path differs.
     */
    @FormUrlEncoded
    @POST("/api/logoff")
    suspend fun logoff(@Field("accessToken") accessToken: String): BaseResult<Boolean>

    @FormUrlEncoded
    @POST("/api/feedback")
    suspend fun feedback(@Field("content") content: String): BaseResult<Boolean>

    @POST("/api/feedbacklist")
    suspend fun feedbackList(): BaseResult<ArrayList<Feedback>>

    /**
     * payType and productId go as their decimal text, so 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("/api/createOrder")
    suspend fun createOrder(@Field("payType") payType: Int, @Field("productId") productId: Int): BaseResult<OrderParams>

    @FormUrlEncoded
    @POST("/api/queryPayResult")
    suspend fun queryPayResult(@Field("orderId") orderId: String): BaseResult<Boolean>

    @POST("/api/rewardproduct")
    suspend fun getRewardProducts(): BaseResult<ArrayList<Product>>

    @POST("/api/plants")
    suspend fun queryPlants(): BaseResult<ArrayList<Plant>>

}
