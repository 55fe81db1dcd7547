/*
 * Gives every remote call a WYResultData result, even when the call throws.
 */
package com.cytaria.calculator.carefree.util

import com.cytaria.calculator.carefree.bean.base.WYResultData
import java.io.IOException

/**
 * Runs the call and turns any exception it throws into an Error.
 */
suspend fun <T> safeApiCall(call: suspend () -> WYResultData<T>): WYResultData<T> = try {
    call()
} catch (e: Exception) {
    // The original exception is kept as the cause, so callers can still tell what failed.
    WYResultData.Error(IOException("Request failed: ${e.message}", e))
}
