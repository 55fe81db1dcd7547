/*
 * Builds a new WYApiService proxy on every getService call, reading the server address at that
 * moment and decoding JSON with Gson.
 */
package com.cytaria.calculator.carefree.http

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * type 选择服务器：其地址取自系统属性 wy.api.url.<type>，默认为本机。
 */
class RetrofitClient(private val type: Int) {

    fun getService(): WYApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("wy.api.url.$type", "http://localhost:8080/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WYApiService::class.java)
}
