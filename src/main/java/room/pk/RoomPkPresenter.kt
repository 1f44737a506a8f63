/*
 * Connects the PK view model to one RoomPKWidget placed in a host container. attachOperationView
 * builds the widget, adds it and keeps a reference. bindData forwards data only while that
 * reference exists. onDestroy releases, hides and detaches the widget and clears the reference.
 * Show-flow updates and start attempts go straight to the view model.
 */
package room.pk

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.RoomPkViewShowFlowData
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.widget.RoomPKWidget
import com.raldario.winwin.data.PkRepository

class RoomPkPresenter(val viewModel: LiveRoomPkViewModel) : RoomPkHandler {

    private val pkRepository: PkRepository = viewModel.pkRepository
    /**
     * Null before attachOperationView and after onDestroy; bindData does nothing in those states.
     */
    private var widget: RoomPKWidget? = null

    override fun bindData(data: RoomPkData) {
        widget?.setupData(data)
    }

    override fun onShowViewCreated(showView: FrameLayout) = Unit

    override fun attachOperationView(operationView: FrameLayout) {
        operationView.visibility = View.VISIBLE
        val context = operationView.context
        val pkWidget = RoomPKWidget(context)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Room-top data is set before the widget joins its parent, and init data is bound after it
        // is attached.
        pkWidget.setupRoomTop(viewModel.roomTopData)
        operationView.addView(pkWidget, params)
        pkWidget.bindInitData(
            RoomPKWidget.InitData(
                viewModel,
                viewModel.isLiveMode
            )
        )
        // Stored last, so bindData only reaches a widget that is already attached and initialised.
        widget = pkWidget
    }


    override fun onCreate() = Unit

    override fun onDestroy() {
        widget?.let { pkWidget ->
            pkWidget.release()
            pkWidget.visibility = View.GONE
            // The container is hidden along with the widget, matching the VISIBLE set in
            // attachOperationView. Nothing is removed when the parent is null or not a ViewGroup.
            val group = pkWidget.parent as? ViewGroup
            if (group != null) {
                group.visibility = View.GONE
                group.removeView(pkWidget)
            }
        }
        widget = null
    }

    override fun updateShowFlow(
        showData: RoomPkData?,
        showFlowData: RoomPkViewShowFlowData
    ) {
        // The current PK view is hidden with the given flow data before the view model refreshes.
        viewModel.sendHidePkView(showFlowData)
        viewModel.refreshData()
    }

    override fun tryStartPk(data: RoomPkData): Boolean {
        // The result comes from the view model unchanged. The lambda posts a show-flow with true,
        // and tryStartBySeatAction decides whether and when it runs.
        return viewModel.tryStartBySeatAction(data) {
            viewModel.postPkViewShowFlow(RoomPkViewShowFlowData(true))
        }
    }
}
