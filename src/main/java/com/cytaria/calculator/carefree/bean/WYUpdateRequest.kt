/*
 * JSON body of an update check, carrying the installed version code.
 */
package com.cytaria.calculator.carefree.bean

data class WYUpdateRequest(val versionCode: Int = 0)
