package com.raldario.winwin.ui.room.pk.dialog

import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkTimeSelectDialogBinding
import com.raldario.winwin.model.room.pk.PickerDateBean
import app.base.dialog.BaseBindingDialogFragment

/**
 * Wheel picker that returns the chosen index into listItemList, not the item itself.
 * The defaults give the no-argument constructor that re-creates it with its activity; that copy
 * lists no items and has no onTimeSelected, so Save only closes it.
 */
class PkTimeSelectDialog(
    val listItemList: List<PickerDateBean> = emptyList(),val initialIndex: Int? = null
) : BaseBindingDialogFragment<LiveRoomPkTimeSelectDialogBinding>() {
    var onTimeSelected: ((Int) -> Unit)? = null

    override fun initData() {
        binding.pvContent.setItems(listItemList) {
            // 这里可以处理选项切换的监听
        }
        // A null initialIndex starts the wheel on the first item.
        binding.pvContent.selectedItemPosition = initialIndex ?: 0
        // refresh() comes after the position is set, so the wheel opens on that item.
        binding.pvContent.refresh()
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
       window?.apply {
           setGravity(Gravity.BOTTOM)
           setWindowAnimations(R.style.DialogBottomSlideAnim)
           setLayout(
               WindowManager.LayoutParams.MATCH_PARENT,
               dpToPxInt(254),
           )
       }

    }

    override fun onRestoreViewState(savedInstanceState: android.os.Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        setCancelOnOutsideTouch(true)
        setCancelable(true)
        binding.tvSave.setOnClick {
            // The callback gets the index before the dialog closes. If no listener is set, saving
            // just closes it.
            onTimeSelected?.invoke(binding.pvContent.selectedItemPosition)
            dismiss()
        }
        // Cancel closes the dialog without calling onTimeSelected.
        binding.tvCancel.setOnClick { dismiss() }
    }

    companion object {
        fun create(
            context: Context,
            listItemList: List<PickerDateBean>,
            initialIndex : Int? = null)
        :
        PkTimeSelectDialog {
            return PkTimeSelectDialog(listItemList,initialIndex)
        }
    }
}
