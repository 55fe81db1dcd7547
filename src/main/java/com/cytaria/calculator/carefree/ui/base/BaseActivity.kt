/*
 * Fixes the start order of each screen: onCreate sets the layout from setLayoutId, then calls
 * initView and then initData, so the views exist before data fills them.
 */
package com.cytaria.calculator.carefree.ui.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
