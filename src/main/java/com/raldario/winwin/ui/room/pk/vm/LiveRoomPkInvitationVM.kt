/*
 * Loads PK configuration and PK count from a PkRepository and passes each value to a
 * caller-supplied callback. Each public method starts the request through sendReq, then a private
 * helper registers the callback with onEach on the request builder.
 */
package com.raldario.winwin.ui.room.pk.vm

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.PkRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.pk.PKConfigBeans
import com.raldario.winwin.model.room.pk.PkCountVo
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq

/**
 * The repository defaults to the one from RepositoryProvider, but another PkRepository can be
 * passed in.
 */
class LiveRoomPkInvitationVM(
    private val pkRepository: PkRepository = RepositoryProvider.instance.getPkRepository(),
) : BaseViewModel() {

    fun getPkConfig(back: (PKConfigBeans) -> Unit) {
        sendReq(pkRepository.getPkConfig()) {
            // Here `this` is the ViewModelReqBuilder receiver of the sendReq lambda.
            requestPkConfig(back, this)
        }
    }

    fun getPkCount(back: (PkCountVo) -> Unit) {
        sendReq(pkRepository.getPkCount()) {
            requestPkCount(back, this)
        }
    }

    private fun requestPkConfig(
        back: (PKConfigBeans) -> Unit,
        builder: ViewModelReqBuilder<PKConfigBeans>
    ) {
        builder.onEach {
            back.invoke(it)
        }
    }

    private fun requestPkCount(
        back: (PkCountVo) -> Unit,
        builder: ViewModelReqBuilder<PkCountVo>,
    ) {
        builder.onEach {
            back.invoke(it)
        }
    }

}
