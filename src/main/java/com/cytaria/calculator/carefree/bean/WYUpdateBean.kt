/*
 * Release details that an update check returns as its data.
 */
package com.cytaria.calculator.carefree.bean

data class WYUpdateBean(
    val versionCode: Int = 0,
    val versionName: String = "",
    val downloadUrl: String = "",
    val updateContent: String = ""
)
