/*
 * Asks the remote data source whether a newer release exists for the given version, and returns
 * its WYResultData. It keeps no state, so repeated checks are independent.
 */
package app.repository

import app.data.remote.RemoteDataSource
import com.cytaria.calculator.carefree.bean.WYUpdateBean
import com.cytaria.calculator.carefree.bean.WYUpdateRequest
import com.cytaria.calculator.carefree.bean.base.WYResultData

/**
 * 主界面相关存储库
 */
class WYMainRepository(private val mainDatasource: RemoteDataSource) {
    
    /**
     * Returns the data source result as is, so callers must handle both success and failure cases.
     */
    suspend fun getUpdate(request: WYUpdateRequest): WYResultData<WYUpdateBean> {
        return mainDatasource.getUpdateStatus(request)
    }
}
