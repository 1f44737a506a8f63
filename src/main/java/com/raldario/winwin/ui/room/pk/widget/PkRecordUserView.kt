/*
 * Custom FrameLayout showing one user in a PK record. It inflates its layout into itself when
 * constructed, and setData fills the avatar, ID, PK value, name and forfeit label from a PkUserVo.
 */
package com.raldario.winwin.ui.room.pk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.databinding.LiveRoomPkRecordUserViewBinding
import com.raldario.winwin.model.room.pk.PkUserVo

/**
 * 类描述: pk记录用户界面
 */
class PkRecordUserView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : FrameLayout(context, set) {

    /**
     * With attachToParent set to true, the children are added to this view at once, so binding is
     * ready before setData runs.
     */
    private val binding = LiveRoomPkRecordUserViewBinding.inflate(
        LayoutInflater.from(context), this /* parent */, true /* attachToParent */
    )

    val mBinding get() = binding
    fun setData(user: PkUserVo) {
        // INVISIBLE keeps the label's space, so the other views do not shift when the label is
        // hidden.
        binding.tvForfeit.visibility = if (user.isForfeit()) View.VISIBLE else View.INVISIBLE
        binding.ivAvatar.loadWithPlaceholder(user.avatar)
        binding.tvID.text = "ID: ${user.userNo}"
        // A null value or name is shown as empty text, which replaces any earlier text.
        binding.tvVal.text = user.pkValue ?: ""
        binding.tvName.text = user.nickName ?: ""
        binding.tvName.requestLayout()
    }
}
