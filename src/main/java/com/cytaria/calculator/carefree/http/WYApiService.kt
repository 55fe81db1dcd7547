/*
 * Declares the two POST routes, resolved against the client's base URL. Each sends a bean as JSON
 * and gets back a WYBaseResponse whose data carries the result.
 */
package com.cytaria.calculator.carefree.http

import com.cytaria.calculator.carefree.bean.WYFeedbackBean
import com.cytaria.calculator.carefree.bean.WYUpdateBean
import com.cytaria.calculator.carefree.bean.WYUpdateRequest
import com.cytaria.calculator.carefree.bean.base.WYBaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface WYApiService {

    @POST("feedback")
    suspend fun getFeedResult(@Body bean: WYFeedbackBean): WYBaseResponse<String>

    @POST("update")
    suspend fun getUpdate(@Body request: WYUpdateRequest): WYBaseResponse<WYUpdateBean>
}
