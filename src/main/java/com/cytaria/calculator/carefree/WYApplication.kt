/*
 * Gives ToastUtils the application object at process start, before any screen can show a toast.
 */
package com.cytaria.calculator.carefree

import android.app.Application
import com.cytaria.calculator.carefree.util.ToastUtils

class WYApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.app = this
    }
}
