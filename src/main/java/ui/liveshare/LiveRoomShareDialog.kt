/*
 * Shows a room's card from the RoomInfo passed in the arguments and lets the user share one line
 * of text about it. newInstance stores the room under the "roomInfo" key, and every read goes back
 * to that Bundle. Each tap either copies the text to the clipboard or sends it with ACTION_SEND to
 * one named app package. The dialog closes only after that action has gone through.
 */
package ui.liveshare

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.loadRounded
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomShareDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomInfo

/**
 * 直播间分享: the room card (cover, title, id) and sharing it by link, Facebook or Instagram.
 */
class LiveRoomShareDialog : BaseBindingDialogFragment<LiveRoomShareDialogFragmentBinding>() {
    companion object {
        const val FACEBOOK = "com.facebook.katana"
        const val INSTAGRAM = "com.instagram.android"

        fun newInstance(roomInfo: LiveRoomInfo.RoomInfo) = LiveRoomShareDialog().apply {
            arguments = Bundle().apply { putParcelable("roomInfo", roomInfo) }
        }
    }

    /**
     * This is a getter, not a cached field, so each access reads the arguments again. It is null
     * when the dialog was built without newInstance.
     */
    private val roomInfo: LiveRoomInfo.RoomInfo? get() = arguments?.getParcelable("roomInfo")

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val room = roomInfo
        binding.ivCover.loadRounded(room?.coverUrl, 8f)
        binding.tvTitle.text = room?.title ?: room?.roomTopic
        binding.tvId.text = "ID: ${room?.roomId ?: ""}"
        binding.tvLink.setOnClick { copyLink() }
        binding.tvFb.setOnClick { shareTo(FACEBOOK) }
        binding.tvIg.setOnClick { shareTo(INSTAGRAM) }
    }

    /** The text a share carries: the room's title and id. */
    fun shareText(): String = "${roomInfo?.title ?: roomInfo?.roomTopic ?: ""} ID: ${roomInfo?.roomId ?: ""}".trim()

    /**
     * The copied text is shareText(). With title and topic both null and roomId "42", that string
     * is " ID: 42", which trim turns into "ID: 42".
     */
    private fun copyLink() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("room", shareText()))
        showToast(ResourcesHelper.getString(R.string.str_room_live_room_share_link))
        dismissAllowingStateLoss()
    }

    /**
     * setPackage limits the send to the app with that package. When that app is not installed,
     * startActivity throws ActivityNotFoundException, the toast is shown, and the dialog stays
     * open for another choice.
     */
    private fun shareTo(packageName: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
            .putExtra(Intent.EXTRA_TEXT, shareText())
        try {
            startActivity(intent)
            dismissAllowingStateLoss()
        } catch (e: ActivityNotFoundException) {
            showToast(ResourcesHelper.getString(R.string.str_room_share_not_installed))
        }
    }
}
