/*
 * Fetches update information from the repository on the IO dispatcher and posts successful data to
 * updateLiveData for observers; any other result only shows a short toast.
 */
package com.cytaria.calculator.carefree.vm

import androidx.lifecycle.MutableLiveData
import app.repository.WYMainRepository
import com.cytaria.calculator.carefree.bean.WYUpdateBean
import com.cytaria.calculator.carefree.bean.WYUpdateRequest
import com.cytaria.calculator.carefree.bean.base.WYResultData
import com.cytaria.calculator.carefree.util.ToastUtils
import com.cytaria.calculator.carefree.vm.base.WYBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WYMainViewModel(private val mainRepository: WYMainRepository) : WYBaseViewModel() {

    private val entranceShow = MutableLiveData<Boolean>()
    private val configInterVal = MutableLiveData<Boolean>()
    val updateLiveData = MutableLiveData<WYUpdateBean>()

    fun getMainUpdate(body: WYUpdateRequest) = launchRequest {
        // withContext suspends until the repository call finishes on Dispatchers.IO, then resumes
        // in the launching coroutine's context, where updateLiveData is assigned.
        val result = withContext(Dispatchers.IO) {
            mainRepository.getUpdate(body)
        }
        if (result is WYResultData.Success) {
            updateLiveData.value = result.data
        } else {
            ToastUtils.showShort("您已是最新版本")
        }
    }
}
