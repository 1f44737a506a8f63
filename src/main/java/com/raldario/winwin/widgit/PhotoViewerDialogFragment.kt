/*
 * A full-screen dialog that shows one photo, loaded blurred from a URL, and closes when the photo
 * is tapped. newInstance puts the URL in the fragment arguments, and onRestoreViewState reads it
 * back from there to load the image. configureWindow also dims whatever is behind the dialog.
 */
package com.raldario.winwin.widgit

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.loadBlurred
import com.raldario.winwin.databinding.PhotoViewerDialogFragmentBinding

class PhotoViewerDialogFragment : BaseBindingDialogFragment<PhotoViewerDialogFragmentBinding>() {
    override fun onSetupViews() {
        super.onSetupViews()
        binding.photoView.setOnClickListener(::dismissOnClick)
    }

    companion object {
        const val ARG_PHOTO_URL = "photo_url"

        /**
         * The URL goes in the arguments bundle rather than a field, so Android restores it when it
         * recreates the fragment.
         */
        fun newInstance(photoUrl: String): PhotoViewerDialogFragment {
            val fragment = PhotoViewerDialogFragment()
            fragment.arguments = bundleOf(
                ARG_PHOTO_URL to photoUrl
            )
            return fragment
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.photoView.loadBlurred(arguments?.getString(ARG_PHOTO_URL))
    }

    private fun dismissOnClick(view: View) {
        // Unlike dismiss(), this does not throw if the tap arrives after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }
}
