/*
 * Hands a feedback bean to the remote data source and returns its WYResultData unchanged. Apart
 * from that source it holds no state, so each call is one request.
 */
package app.repository

import app.data.remote.RemoteDataSource
import com.cytaria.calculator.carefree.bean.WYFeedbackBean
import com.cytaria.calculator.carefree.bean.base.WYResultData

/**
 * 反馈相关存储库
 */
class WYFeedbackRepository(private val feedbackRemoteDataSource: RemoteDataSource) {
    
    /**
     * Passes the data source result through unchanged; callers handle success and failure
     * themselves.
     */
    suspend fun feedback(bean: WYFeedbackBean): WYResultData<String> {
        return feedbackRemoteDataSource.feedback(bean)
    }
}
