/*
 * Drives the splash screen through a StateFlow that starts at Initial. loadAd fires the ad request
 * and, after a fixed 2-second wait, publishes AD with whatever ad has been stored by then, or
 * Empty if none has. resetState forces Empty. refreshAppConfig hands off to the config service.
 */
package com.raldario.winwin.ui.splash

import androidx.lifecycle.viewModelScope
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LoginRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.splash.ADBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.AppConfigServiceProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel(private val loginRepo: LoginRepository = RepositoryProvider.instance.getLoginRepository()) : BaseViewModel() {

    private val mutableState = MutableStateFlow<SplashState>(SplashState.Initial)
    /**
     * Written by the request callback and read once after the delay; a null result never
     * overwrites a stored ad.
     */
    private var ad: ADBean? = null

    val state = mutableState.asStateFlow()

    fun loadAd() {
        loadSplashAd()
        viewModelScope.launch {
            // An ad counts only if it arrives within 2000 ms; a later arrival is stored but not
            // published by this call.
            delay(2000)
            ad?.let {
                mutableState.value = SplashState.AD(it)
            } ?: run { mutableState.value = SplashState.Empty }
        }
    }

    fun resetState() {
        mutableState.value = SplashState.Empty
    }


    fun refreshAppConfig(){
        AppConfigServiceProvider.requestAppConfig()
    }

    private fun loadSplashAd() {
        // Sent with showLoading = false, and the onEach block stores each non-null result in ad.
        this@SplashViewModel.sendReq(
            loginRepo.getSplashAd(),
            showLoading = false
        ){
            onEach {
                if (it != null){
                    ad = it
                }
            }
        }
    }

    /**
     * Initial holds until loadAd's wait ends, Empty means no ad or a reset, and AD carries the
     * loaded ad.
     */
    sealed class SplashState {
        object Initial: SplashState()
        object Empty: SplashState()
        data class AD(val data: ADBean): SplashState()
    }
}
