package com.raldario.winwin.helper

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks one image or video with the system photo picker. The result launcher is registered when
 * the picker is created, so create it while the activity or fragment is being constructed.
 */
class ImagePicker private constructor(caller: ActivityResultCaller) {

    interface Callback {
        fun onPicked(uri: Uri) = Unit
    }

    private var callback: Callback? = null

    /** A cancelled pick calls nothing; the callback is dropped either way. */
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val current = callback
        callback = null
        if (uri != null) current?.onPicked(uri)
    }

    fun pick(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType, callback: Callback) {
        this.callback = callback
        launcher.launch(PickVisualMediaRequest.Builder().setMediaType(mediaType).build())
    }

    companion object {
        fun create(caller: ActivityResultCaller): ImagePicker = ImagePicker(caller)
    }
}
