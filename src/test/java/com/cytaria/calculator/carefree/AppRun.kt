/*
 * Prints, for a person to read, every tv_ text on the result screen, then the outcome of the
 * update check and the result of the feedback call.
 */
package com.cytaria.calculator.carefree

import android.widget.TextView
import app.data.remote.RemoteDataSource
import app.repository.WYFeedbackRepository
import com.cytaria.calculator.carefree.bean.WYFeedbackBean
import com.cytaria.calculator.carefree.bean.WYTaxBean
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.ApiServer

/**
 * The host's part of a start (the README gives the command): opens the result screen through
 * actionStart with a WYTaxBean from -D properties named like its fields, then runs the update check
 * (-DversionCode) and the feedback call (-Dfeedback, -Dcontact) against stubs.ApiServer.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        val bean = WYTaxBean()
        // Writes the text of each set property straight into the field of the same name; fields
        // with no property keep their defaults, 0 or an empty city.
        WYTaxBean::class.java.declaredFields.forEach { field ->
            System.getProperty(field.name)?.let { field.isAccessible = true; field.set(bean, it) }
        }
        val screen = open(bean)
        // Reads the ids from R.id by reflection, so every tv_ view is printed without being listed
        // here.
        R.id::class.java.fields.filter { it.name.startsWith("tv_") }
            .forEach { println("${it.name}: ${screen.findViewById<TextView>(it.getInt(null)).text}") }

        val server = ApiServer(JsonObject().apply {
            addProperty("versionCode", 2)
            addProperty("versionName", "1.1.0")
            addProperty("downloadUrl", "https://example.com/carefree-1.1.0.apk")
            addProperty("updateContent", "个税税率表更新")
        })
        // Points server type 1 at the local server before any request is made.
        System.setProperty("wy.api.url.1", server.url)
        // With no -DversionCode the app claims version 1, which is older than the server's 2, so
        // release details are expected.
        val update = checkUpdate(Integer.getInteger("versionCode", 1)).updateLiveData.value
        // When no update arrives, the text of the toast shown in its place is printed.
        println("update: ${update ?: "toast " + ShadowToast.getTextOfLatestToast()}")

        val feedback = WYFeedbackBean(System.getProperty("feedback", ""), System.getProperty("contact", ""))
        println("feedback: ${runBlocking { WYFeedbackRepository(RemoteDataSource()).feedback(feedback) }}")
        server.stop()
    }
}
