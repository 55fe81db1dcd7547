/*
 * Lets view models launch coroutines in viewModelScope, so a request is cancelled when its view
 * model is cleared.
 */
package com.cytaria.calculator.carefree.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class WYBaseViewModel : ViewModel() {

    fun launchRequest(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)
}
