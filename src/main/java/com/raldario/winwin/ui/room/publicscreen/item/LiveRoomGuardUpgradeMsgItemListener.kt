/*
 * Builds the public-screen row for a guard message. onBindItem finds the guard type from
 * guardOpenBean's level and paints the message box in that type's colors. It then builds one
 * spanned text in this order: the type icon, a white tip, the clickable buyer name, white wording
 * picked by newBuyFlag, the clickable anchor name and a closing white tip. Each name click sends
 * that person's id to the userClick callback given to the constructor.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGuardUpgradeMsgItemBinding
import com.raldario.winwin.helper.LiveRoomGuardHelper
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.appendDrawableRes
import image.span.cancelPendingImages

class LiveRoomGuardUpgradeMsgItemListener(private val userClick: (String?) -> Unit) :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomGuardUpgradeMsgItemBinding>(
        LiveRoomGuardUpgradeMsgItemBinding::inflate
    ) {

    override fun onBindItem(
        binding: LiveRoomGuardUpgradeMsgItemBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {

        val guardOpenBean = bean?.guardOpenBean

        // type is null whenever fromLevel gives no match, which includes a null bean or level; the
        // fallbacks below then apply, namely fixed fill and stroke colors and icon resource 0.
        val type = LiveRoomGuardHelper.RoomGuardType.fromLevel(guardOpenBean?.guardLevel)

        // The background is built again on every bind, so a row's colors depend only on its own
        // guard type; corners are 10dp and the stroke is 1dp.
        binding.tvMsg.background = DrawableCreator.Builder()
            .setCornersRadius(10f.dpToPx())
            .setSolidColor(type?.solidColor() ?: Color.parseColor("#66004278"))
            .setStrokeColor(type?.strokeColor() ?: Color.parseColor("#CC33BEFF"))
            .setStrokeWidth(1f.dpToPx())
            .build()

        binding.tvMsg.cancelPendingImages()

        // In SpanUtils, setForegroundColor and setClickSpan style only the segment appended just
        // before them, so the order of these calls decides which text gets which look.
        SpanUtils.with(binding.tvMsg)
            .appendDrawableRes(
                type?.iconRes() ?: 0,
                0,
                22.dpToPxInt(),
                binding.tvMsg
            )
            .append(ResourcesHelper.res2String(R.string.str_room_guard_upgrade_tip_1))
            .setForegroundColor(Color.WHITE)
            .append(" ")
            .append(guardOpenBean?.nickName.toString())
            .setClickSpan(
                UserSexType.sexColor(guardOpenBean?.sex),
                false
            ) {
                // This sends the buyer's userId, which may be null. If nickName or guardOpenBean
                // is null, Kotlin's toString on null shows the literal text "null".
                userClick.invoke(guardOpenBean?.userId)
            }
            .append(" ")
            .append(
                if (guardOpenBean?.newBuyFlag == true) {
                    // This is chosen only when newBuyFlag is exactly true; false or null gives the
                    // other wording.
                    ResourcesHelper.res2String(R.string.str_room_guard_upgrade_tip_2)
                } else {
                    ResourcesHelper.res2String(R.string.str_room_guard_upgrade_tip_4)
                }
            )
            .setForegroundColor(Color.WHITE)
            .append(" ")
            .append(guardOpenBean?.anchorNickName.toString())
            .setClickSpan(
                UserSexType.sexColor(guardOpenBean?.anchorSex),
                false
            ) {
                // A click on the anchor name goes through the same callback but carries anchorId.
                userClick.invoke(guardOpenBean?.anchorId)
            }
            .append(" ")
            .append(ResourcesHelper.res2String(R.string.str_room_guard_upgrade_tip_3))
            .setForegroundColor(Color.WHITE)
            .create()

    }

}
