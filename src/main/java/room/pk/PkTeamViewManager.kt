/*
 * Connects the team PK view model to a show widget, an operation widget, a start animation overlay
 * and the shared animation controller. showPkView derives a PkViewTypeEnum from the data, stores
 * it in viewType and passes that type's screen Rect to the controller. addShowWidget,
 * addOperationWidget and showStartAnimation read the stored viewType, so they get the resolved
 * type only if showPkView has already succeeded; otherwise they use the default V12PK. updateData
 * pushes data to whichever widgets exist, onFlowEvent hides through the view model and then closes
 * the controller's flow, and onDestroy detaches both widgets.
 */
package room.pk

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pk.PkAnimationController
import com.blankj.utilcode.util.BarUtils
import com.google.gson.reflect.TypeToken
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithCallback
import com.raldario.winwin.R
import com.raldario.winwin.model.room.pk.PkIMMessage
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.RoomPkViewShowFlowData
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum
import com.raldario.winwin.ui.room.pk.team.widget.RoomPkTeamOperationWidget
import com.raldario.winwin.ui.room.pk.team.widget.RoomPkTeamShowWidget

/**
 * 组队 Pk View 的 controller
 */
class PkTeamViewManager(liveRoomPkViewModel: LiveRoomPkViewModel) :
    RoomPkHandler {


    /**
     * Both widgets stay null until their add method runs and become null again on removal. Because
     * callers use safe calls, data sent before a widget exists is dropped for that widget.
     */
    var operationWidget: RoomPkTeamOperationWidget? = null
    var showWidget: RoomPkTeamShowWidget? = null


    val viewModel: LiveRoomPkViewModel = liveRoomPkViewModel
    /**
     * Taken from the view model once, at construction, and shared by showPkView and onFlowEvent.
     */
    private val pkFlowManager: PkAnimationController = liveRoomPkViewModel.animationController

    /**
     * Starts at V12PK and changes only when showPkView resolves a non-null type.
     */
    private var viewType = PkViewTypeEnum.V12PK

    /**
     * The same data object goes to both widgets, and a missing widget is skipped.
     */
    override fun updateData(data: RoomPkData) {
        operationWidget?.setupData(data)
        showWidget?.setupData(data)
    }

    /**
     * Each call creates a new widget for the current viewType and adds it to showView. The field
     * then points only at the newest widget.
     */
    override fun addShowWidget(showView: FrameLayout) {
        showView.visibility = View.VISIBLE
        val widget = RoomPkTeamShowWidget(showView.context, viewType, viewModel)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // topMargin is computed again here, so the widget's top offset matches the Rect from
        // getWidgetRect and the start overlay.
        widget.setupRoomTop(topMargin)
        showView.addView(widget, layoutParams)
        showWidget = widget
    }

    /**
     * Built the same way as the show widget. removeOperationWidget also cancels this widget's
     * countdown.
     */
    override fun addOperationWidget(operationView: FrameLayout) {
        operationView.visibility = View.VISIBLE

        val widget = RoomPkTeamOperationWidget(operationView.context, viewType, viewModel)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        widget.setupRoomTop(topMargin)
        operationView.addView(widget, layoutParams)
        operationWidget = widget
    }

    /**
     * Shows a temporary overlay: a full-width container 281dp tall at topMargin, holding an image
     * of 375x284 dp centred in it. If gameStartLayout is null, nothing happens, and data is not
     * read.
     */
    override fun showStartAnimation(data: RoomPkData, gameStartLayout: ViewGroup?) {
        gameStartLayout?.let {
            val layout = createContainerLayout(it.context)
            val gameIcon = ImageView(it.context)
            gameIcon.layoutParams = FrameLayout.LayoutParams(375.dpToPxInt(), 284.dpToPxInt())
                .apply {
                    gravity = Gravity.CENTER
                }
            layout.addView(gameIcon)
            it.addView(layout)
            // Only a viewType that maps to PkTypeEnum.V12PK gets the 1v2 drawable. Every other
            // mapping gets the shared drawable.
            val res = when (viewType.toPkType()) {
                PkTypeEnum.V12PK -> R.drawable.live_room_pk_team_1v2_start_anim
                else -> R.drawable.live_room_pk_team_other_start_anim
            }
            // The callback lambda calls removeView with the container, so the overlay is removed
            // from gameStartLayout as soon as the loader invokes it.
            gameIcon.loadWithCallback(res, 1) {
                it.removeView(layout)
            }
        }
    }

    /**
     * Returns false without changing viewType or calling the controller when resolveViewType gives
     * null. Otherwise it stores the type first, so widgets added later use it. The inner return
     * exits showPkView directly with the controller's result. The lambda posts a show event with
     * the flag true whenever the controller invokes it.
     */
    override fun showPkView(data: RoomPkData): Boolean {
        return resolveViewType(data)?.let {
            this.viewType = it
            return pkFlowManager.show(getWidgetRect(it)) {
                viewModel.sendShowPkView(RoomPkViewShowFlowData(true))
            }
        } ?: false
    }

    /**
     * data is ignored. The hide request is sent before the controller is told the flow finished.
     */
    override fun onFlowEvent(data: RoomPkData?, flow: RoomPkViewShowFlowData) {
        viewModel.sendHidePkView(flow)
        pkFlowManager.onFlowFinished()
    }

    /**
     * The container uses ConstraintLayout params pinned to the parent's top and start and offset
     * by topMargin. This makes it line up with the widgets. generateViewId gives each container
     * its own id.
     */
    private fun createContainerLayout(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                281.dpToPxInt()
            ).apply {
                topMargin = this@PkTeamViewManager.topMargin
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Example: pkTeamType V12PK with a redTeam whose userCount() is 2 gives V21PK. Any other
     * count, or a null redTeam, gives V12PK. V22PK and V33PK map one to one. Any other team type
     * gives null, which makes showPkView return false.
     */
    private fun resolveViewType(data: RoomPkData): PkViewTypeEnum? {
        return when (data.pkTeamType) {
            PkTypeEnum.V12PK -> {
                data.redTeam?.let {
                    if (it.userCount() == 2) {
                        PkViewTypeEnum.V21PK
                    } else {
                        PkViewTypeEnum.V12PK
                    }
                } ?: PkViewTypeEnum.V12PK
            }

            PkTypeEnum.V22PK -> PkViewTypeEnum.V22PK
            PkTypeEnum.V33PK -> PkViewTypeEnum.V33PK
            else -> null
        }
    }

    /**
     * Every Rect starts at x 0 and y topMargin. The width is half of the screen's shorter side, or
     * a third for V33PK, using integer division. Only V12PK uses the full widgetHeight; the other
     * types use half of it. Example: with a shorter side of 1080px, V12PK is 540px wide and V33PK
     * is 360px wide.
     */
    fun getWidgetRect(type: PkViewTypeEnum): Rect {
        return when (type) {
            PkViewTypeEnum.V12PK -> Rect(
                0,
                topMargin,
                AutoSizeHelper.getScreenMinSide() / 2,
                topMargin + widgetHeight
            )

            PkViewTypeEnum.V21PK -> Rect(
                0,
                topMargin,
                AutoSizeHelper.getScreenMinSide() / 2,
                topMargin + widgetHeight / 2
            )

            PkViewTypeEnum.V22PK -> Rect(
                0,
                topMargin,
                AutoSizeHelper.getScreenMinSide() / 2,
                topMargin + widgetHeight / 2
            )

            PkViewTypeEnum.V33PK -> Rect(
                0,
                topMargin,
                AutoSizeHelper.getScreenMinSide() / 3,
                topMargin + widgetHeight / 2
            )
        }
    }

    /**
     * Recomputed on every read as the status bar height plus 122dp. Widgets, overlay container and
     * Rects all use it, so they share one top edge.
     */
    private val topMargin: Int
        get() {
            return BarUtils.getStatusBarHeight() + 122.dpToPxInt()
        }

    /**
     * Converts 332dp to pixels on every read. getWidgetRect uses either all of it or half of it.
     */
    private val widgetHeight: Int
        get() {
            return 332.dpToPxInt()
        }


    /**
     * Hides the widget and its parent container, then detaches the widget. A parent that is not a
     * ViewGroup is left untouched. Clearing the field makes later updateData calls skip it, and a
     * second call does nothing.
     */
    private fun removeShowWidget() {
        showWidget?.let {
            it.visibility = View.GONE
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.visibility = View.GONE
                parent.removeView(it)
            }
        }
        showWidget = null
    }

    /**
     * The countdown is cancelled before the widget is hidden and detached. The parent container
     * and the field are handled as for the show widget.
     */
    private fun removeOperationWidget() {
        operationWidget?.let {
            it.cancelCountDown()
            it.visibility = View.GONE
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.visibility = View.GONE
                parent.removeView(it)
            }
        }
        operationWidget = null
    }

    /**
     * Nothing is prepared here; widgets appear only through the add methods.
     */
    override fun onCreate() {

    }

    /**
     * Removes the operation widget first, then the show widget. Both removals do nothing once the
     * fields are null.
     */
    override fun onDestroy() {
        removeOperationWidget()
        removeShowWidget()
    }

    /**
     * Sample PK IM messages parsed from fixed JSON.
     */
    companion object PkMessageSamples {
        /**
         * Deserialises the compact body through Gson, reached inside runCatching with GsonExt as
         * the receiver. Any exception becomes null. The anonymous TypeToken subclass supplies
         * PkIMMessage as the target type.
         */
        fun parseStartSample(): PkIMMessage? {
            val body =
                "{\"abNormalEndFlag\":0,\"abNormalEndUserId\":null,\"beInviteUserId\":null,\"drawFlag\":null,\"firstKillAvatar\":null,\"firstKillUserId\":null,\"inviteAvatar\":null,\"inviteNickName\":null,\"inviteUserId\":null,\"messageType\":4,\"muteTvAnchorUserIdList\":null,\"pkAnchorDataBoList\":[{\"_pkResult\":null,\"avatar\":\"https://cdn.example/avatar/a1.jpg\",\"contributeRankList\":null,\"nickName\":\"demo_user_a\",\"pkValue\":null,\"teamNo\":\"1\",\"userId\":\"25\",\"userNo\":\"2289976\",\"winStreakTimes\":0},{\"_pkResult\":null,\"avatar\":\"https://cdn.example/avatar/a2.jpg\",\"contributeRankList\":null,\"nickName\":\"demo_user_b\",\"pkValue\":null,\"teamNo\":\"2\",\"userId\":\"30\",\"userNo\":\"10473690\",\"winStreakTimes\":1},{\"_pkResult\":null,\"avatar\":\"https://cdn.example/avatar/a3.jpg\",\"contributeRankList\":null,\"nickName\":\"demo_user_c\",\"pkValue\":null,\"teamNo\":\"2\",\"userId\":\"27\",\"userNo\":\"4955827\",\"winStreakTimes\":0}],\"pkProgress\":2,\"pkRecordId\":\"1820\",\"pkTeamType\":2,\"remainTime\":59,\"winnerTeamNo\":null,\"winnerUserId\":null}"
            return GsonExt.runCatching {
                gson.fromJson<PkIMMessage>(body, object : TypeToken<PkIMMessage>() {}.type)
            }.getOrNull()
        }

        /**
         * Same parsing path as parseStartSample. The body sets abNormalEndFlag to 1 and
         * pkAnchorDataBoList to null.
         */
        fun parseAbnormalEnd(): PkIMMessage? {
            val body =
                "{\"abNormalEndFlag\":1,\"abNormalEndUserId\":\"27\",\"beInviteUserId\":null,\"drawFlag\":null,\"firstKillAvatar\":null,\"firstKillUserId\":null,\"inviteAvatar\":null,\"inviteNickName\":null,\"inviteUserId\":null,\"messageType\":9,\"muteTvAnchorUserIdList\":null,\"pkAnchorDataBoList\":null,\"pkProgress\":4,\"pkRecordId\":\"1820\",\"pkTeamType\":2,\"remainTime\":0,\"winnerTeamNo\":\"1\",\"winnerUserId\":null}"
            return GsonExt.runCatching {
                gson.fromJson<PkIMMessage>(body, object : TypeToken<PkIMMessage>() {}.type)
            }.getOrNull()
        }


        /**
         * The raw string keeps its leading spaces and line breaks. Gson skips whitespace between
         * tokens, so this parses the same way as the compact bodies.
         */
        fun parseAbnormalEndPretty(): PkIMMessage? {
            val body = """               {
    "abNormalEndFlag": 1,
    "abNormalEndUserId": "805",
    "beInviteUserId": null,
    "drawFlag": null,
    "firstKillAvatar": null,
    "firstKillUserId": null,
    "inviteAvatar": null,
    "inviteNickName": null,
    "inviteUserId": null,
    "messageType": 9,
    "muteTvAnchorUserIdList": null,
    "pkAnchorDataBoList": null,
    "pkProgress": 4,
    "pkRecordId": "1767",
    "pkTeamType": 2,
    "remainTime": 0,
    "winnerTeamNo": "1",
    "winnerUserId": null
}"""
            return GsonExt.runCatching {
                gson.fromJson<PkIMMessage>(body, object : TypeToken<PkIMMessage>() {}.type)
            }.getOrNull()

        }


        /**
         * Same parsing path. Here remainTime is null in the body and pkAnchorDataBoList is empty.
         */
        fun parseTimeout(): PkIMMessage? {
            val body =
                "{\"abNormalEndFlag\":0,\"abNormalEndUserId\":null,\"beInviteUserId\":null,\"drawFlag\":null,\"firstKillAvatar\":null,\"firstKillUserId\":null,\"inviteAvatar\":null,\"inviteNickName\":null,\"inviteUserId\":null,\"messageType\":10,\"muteTvAnchorUserIdList\":null,\"pkAnchorDataBoList\":null,\"pkProgress\":2,\"pkRecordId\":\"1767\",\"pkTeamType\":2,\"remainTime\":null,\"winnerTeamNo\":null,\"winnerUserId\":null}"
            return GsonExt.runCatching {
                gson.fromJson<PkIMMessage>(body, object : TypeToken<PkIMMessage>() {}.type)
            }.getOrNull()
        }

        /**
         * Same parsing path and field layout as parseAbnormalEnd. It differs only in
         * abNormalEndUserId, pkRecordId and winnerTeamNo.
         */
        fun parseWinnerEnd(): PkIMMessage? {
            val body =
                "{\"abNormalEndFlag\":1,\"abNormalEndUserId\":\"1206\",\"beInviteUserId\":null,\"drawFlag\":null,\"firstKillAvatar\":null,\"firstKillUserId\":null,\"inviteAvatar\":null,\"inviteNickName\":null,\"inviteUserId\":null,\"messageType\":9,\"muteTvAnchorUserIdList\":null,\"pkAnchorDataBoList\":null,\"pkProgress\":4,\"pkRecordId\":\"1767\",\"pkTeamType\":2,\"remainTime\":0,\"winnerTeamNo\":\"2\",\"winnerUserId\":null}"
            return GsonExt.runCatching {
                gson.fromJson<PkIMMessage>(body, object : TypeToken<PkIMMessage>() {}.type)
            }.getOrNull()
        }

        /**
         * trimIndent removes the common indentation before parsing. The body lists six entries
         * split between teamNo 1 and 2, with pkTeamType 4.
         */
        fun parseMultiTeamStart(): PkIMMessage? {
            val body = """
                {
  "abNormalEndFlag":0,
  "abNormalEndUserId":null,
  "beInviteUserId":null,
  "drawFlag":null,
  "firstKillAvatar":null,
  "firstKillUserId":null,
  "inviteAvatar":null,
  "inviteNickName":null,
  "inviteUserId":null,
  "messageType":4,
  "muteTvAnchorUserIdList":null,
  "pkAnchorDataBoList":[
    {
      "_pkResult":null,
      "avatar":"https://cdn.example/avatar/a3.jpg",
      "contributeRankList":null,
      "nickName":"demo_user_c",
      "pkValue":null,
      "teamNo":"2",
      "userId":"27",
      "userNo":"4955827",
      "winStreakTimes":3
    },
    {
      "_pkResult":null,
      "avatar":"https://cdn.example/avatar/a4.jpg",
      "contributeRankList":null,
      "nickName":"demo_user_d",
      "pkValue":null,
      "teamNo":"1",
      "userId":"594",
      "userNo":"3080686",
      "winStreakTimes":3
    },
    {
      "_pkResult":null,
      "avatar":"https://cdn.example/avatar/a5.jpg",
      "contributeRankList":null,
      "nickName":"demo_user_e",
      "pkValue":null,
      "teamNo":"1",
      "userId":"1206",
      "userNo":"3081298",
      "winStreakTimes":3
    },
    {
      "_pkResult":null,
      "avatar":"https://cdn.example/avatar/a6.jpg",
      "contributeRankList":null,
      "nickName":"demo_user_f",
      "pkValue":null,
      "teamNo":"2",
      "userId":"24",
      "userNo":"5961475",
      "winStreakTimes":3
    },
    {
      "_pkResult":null,
      "avatar":"https://cdn.example/avatar/default.png",
      "contributeRankList":null,
      "nickName":"demo_user_g",
      "pkValue":null,
      "teamNo":"2",
      "userId":"805",
      "userNo":"3080897",
      "winStreakTimes":2
    },
    {
      "_pkResult":null,
      "avatar":"https://cdn.example/avatar/a1.jpg",
      "contributeRankList":null,
      "nickName":"demo_user_a",
      "pkValue":null,
      "teamNo":"1",
      "userId":"25",
      "userNo":"2289976",
      "winStreakTimes":3
    }],
  "pkProgress":2,
  "pkRecordId":"1648",
  "pkTeamType":4,
  "remainTime":59,
  "winnerTeamNo":null,
  "winnerUserId":null
}

            """.trimIndent()

            return GsonExt.runCatching {
                gson.fromJson<PkIMMessage>(body, object : TypeToken<PkIMMessage>() {}.type)
            }.getOrNull()
        }
    }
}
