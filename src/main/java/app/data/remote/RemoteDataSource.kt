/*
 * Maps a Retrofit service's responses for feedback submission and update checks into WYResultData
 * values. Each public wrapper runs its request method inside safeApiCall; the request method makes
 * the call and checks the response code.
 */
package app.data.remote

import com.cytaria.calculator.carefree.bean.WYFeedbackBean
import com.cytaria.calculator.carefree.bean.WYUpdateBean
import com.cytaria.calculator.carefree.bean.WYUpdateRequest
import com.cytaria.calculator.carefree.bean.base.WYResultData
import com.cytaria.calculator.carefree.http.RetrofitClient
import com.cytaria.calculator.carefree.util.safeApiCall
import java.io.IOException

class RemoteDataSource {

    suspend fun requestFeedback(bean: WYFeedbackBean): WYResultData<String> {
        // A new client and service are built on every call, and the class holds no state between
        // calls.
        val apiService = RetrofitClient(1).getService()
        val result = apiService.getFeedResult(bean)
        // Only code 200 gives Success with the response data; any other code, such as 500, gives
        // Error with the server message.
        return if (result.code == 200) {
            WYResultData.Success(result.data)
        } else {
            WYResultData.Error(IOException("Failed to get feedback${result.message}"))
        }
    }

    /**
     * Goes through safeApiCall rather than calling the network directly.
     */
    suspend fun feedback(bean: WYFeedbackBean): WYResultData<String> {
        return safeApiCall { requestFeedback(bean) }
    }



    suspend fun updateStatus(request: WYUpdateRequest): WYResultData<WYUpdateBean> {
        val apiService = RetrofitClient(1).getService()
        val result = apiService.getUpdate(request)
        return if (result.code == 200) {
            WYResultData.Success(result.data)
        } else {
            // The error text is "Failed to " followed directly by the server message.
            WYResultData.Error(IOException("Failed to ${result.message}"))
        }
    }

    /**
     * Wraps updateStatus in safeApiCall; updateStatus itself does nothing around the network call.
     */
    suspend fun getUpdateStatus(request: WYUpdateRequest): WYResultData<WYUpdateBean> {
        return safeApiCall { updateStatus(request) }
    }
}
