/*
 * Outcome of a remote call: either its data or the exception that stopped it.
 */
package com.cytaria.calculator.carefree.bean.base

sealed class WYResultData<out T> {
    data class Success<out T>(val data: T) : WYResultData<T>()
    data class Error(val exception: Exception) : WYResultData<Nothing>()
}
