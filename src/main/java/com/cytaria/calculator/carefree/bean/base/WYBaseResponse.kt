package com.cytaria.calculator.carefree.bean.base

/**
 * 服务器的应答：code 为 200 时 data 有效，否则 message 说明原因。
 */
data class WYBaseResponse<T>(val code: Int, val message: String, val data: T)
