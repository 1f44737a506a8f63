package room.pk

import android.view.ViewGroup
import android.widget.FrameLayout
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.RoomPkViewShowFlowData

/**
 * 一场 PK 的画面：1v1 为 [RoomPkPresenter]，组队为 [PkTeamViewManager]。LiveRoomPkViewModel 调用
 * 第一组名字；两个实现各自实现其中一组名字，默认实现把两组名字接起来。
 */
interface RoomPkHandler {
    fun onCreate()

    fun onDestroy()

    /** Shows the PK view for this data; false when it cannot be shown. */
    fun showPkView(data: RoomPkData): Boolean = tryStartPk(data)

    fun tryStartPk(data: RoomPkData): Boolean = false

    fun updateData(data: RoomPkData) = bindData(data)

    fun bindData(data: RoomPkData) {}

    fun addShowWidget(showView: FrameLayout) = onShowViewCreated(showView)

    fun onShowViewCreated(showView: FrameLayout) {}

    fun addOperationWidget(operationView: FrameLayout) = attachOperationView(operationView)

    fun attachOperationView(operationView: FrameLayout) {}

    /** The PK view is to hide. */
    fun onFlowEvent(data: RoomPkData?, flow: RoomPkViewShowFlowData) = updateShowFlow(data, flow)

    fun updateShowFlow(showData: RoomPkData?, showFlowData: RoomPkViewShowFlowData) {}

    fun showStartAnimation(data: RoomPkData, gameStartLayout: ViewGroup?) {}
}
