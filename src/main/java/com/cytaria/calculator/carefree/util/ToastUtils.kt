/*
 * Shows short toasts with a stored application context; calling it before app is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.cytaria.calculator.carefree.util

import android.app.Application
import android.widget.Toast

object ToastUtils {

    /** Set by WYApplication when the app starts. */
    lateinit var app: Application

    fun showShort(text: String) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
    }
}
