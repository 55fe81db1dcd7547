/*
 * Runs the update and feedback requests against a local ApiServer and checks what callers see:
 * update data in LiveData or a toast, and feedback as Success or Error. checkUpdate, which AppRun
 * also uses, polls because the request ends asynchronously.
 */
package com.cytaria.calculator.carefree

import android.os.Looper
import app.data.remote.RemoteDataSource
import app.repository.WYFeedbackRepository
import app.repository.WYMainRepository
import com.cytaria.calculator.carefree.bean.WYFeedbackBean
import com.cytaria.calculator.carefree.bean.WYUpdateRequest
import com.cytaria.calculator.carefree.bean.base.WYResultData
import com.cytaria.calculator.carefree.vm.WYMainViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.ApiServer
import java.net.ServerSocket

/** Runs the main looper until the view model's request has ended in LiveData or a toast. */
internal fun checkUpdate(versionCode: Int): WYMainViewModel {
    val viewModel = WYMainViewModel(WYMainRepository(RemoteDataSource()))
    viewModel.getMainUpdate(WYUpdateRequest(versionCode))
    // Waits about 4 seconds at most: 200 rounds, each running pending main-looper work and then
    // sleeping 20 ms.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (viewModel.updateLiveData.value != null || ShadowToast.getLatestToast() != null) return viewModel
        Thread.sleep(20)
    }
    // fail throws AssertionError, so the return below is never reached.
    fail("the update check did not finish")
    return viewModel
}

@RunWith(RobolectricTestRunner::class)
class RemoteJobsTest {

    private val server = ApiServer(JsonObject().apply {
        addProperty("versionCode", 3)
        addProperty("versionName", "1.3")
    }).also { System.setProperty("wy.api.url.1", it.url) }

    @After
    fun stop() = server.stop()

    @Test
    fun newerReleaseReachesLiveDataElseToast() {
        // Version 2 is older than the server's 3, so the release arrives and no toast is shown.
        assertEquals("1.3", checkUpdate(2).updateLiveData.value!!.versionName)
        assertNull(ShadowToast.getLatestToast())

        // An equal version gives no data and leads to the up-to-date toast.
        assertNull(checkUpdate(3).updateLiveData.value)
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackGivesServerDataOrItsMessage() = runBlocking {
        val repository = WYFeedbackRepository(RemoteDataSource())
        // The server answers with how many feedbacks it holds, so the first accepted one gives 1.
        assertEquals(WYResultData.Success("1"), repository.feedback(WYFeedbackBean("好用", "a@b.c")))
        assertEquals("好用", server.feedback.single()["content"].asString)

        val refused = repository.feedback(WYFeedbackBean("", "a@b.c")) as WYResultData.Error
        // A fixed prefix is joined to the server's message with no separator.
        assertEquals("Failed to get feedbackfeedback is empty", refused.exception.message)
    }

    @Test
    fun noServerGivesErrorAndToast() {
        // Port 0 yields a free port that is closed at once, so nothing listens there.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("wy.api.url.1", "http://localhost:$port/")
        val result = runBlocking { WYFeedbackRepository(RemoteDataSource()).feedback(WYFeedbackBean("好用")) }
        assertTrue((result as WYResultData.Error).exception.cause is java.net.ConnectException)

        // A failed check also ends in the up-to-date toast rather than an error message.
        assertNull(checkUpdate(1).updateLiveData.value)
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
    }
}
