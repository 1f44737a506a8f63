/*
 * Hosts a game page in a WebView, with a loading indicator behind it and a maintenance screen that
 * replaces the page when setup fails or is requested. Setup runs once the view is attached to a
 * window, either at once or through a one-shot attach listener. It adds the loading view, creates
 * and configures the WebView, registers a lifecycle observer and starts collecting pay events.
 * loadGame reuses the first WebView on its first call and recreates it on later calls, then binds
 * a GameLifecycle controller from GameLifecycleFactory to it. The webView and webController fields
 * are shared state: destroyWebView clears both, and it runs on lifecycle destroy, on window detach
 * and when the maintenance view is shown.
 */
package com.raldario.winwin.ui.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.ui.web.AdaptationWebView
import com.raldario.winwin.ui.web.WebPayDialogFragment
import game.BalanceListener
import game.GameLifecycle
import game.GameLifecycleFactory
import kotlinx.coroutines.launch

class GameWebLoadView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    // 存储WebView引用
    private var webView: AdaptationWebView? = null
    /**
     * Bound to the current WebView by loadGame. It gets onResume on lifecycle resume and on each
     * pay event, and onDestroy when the WebView is torn down.
     */
    private var webController: GameLifecycle? = null

    /**
     * Built the first time maintenanceView is read, and removeMaintenanceView counts as a read.
     */
    private val maintenanceViewLazy = lazy {
        createMaintenanceView(context)
    }

    /**
     * Tells loadGame whether to keep the WebView made during attach setup or replace it.
     */
    private var isFirstLoad = false

    init {
        // Skips all setup in layout editor previews.
        if (!isInEditMode){
            if (isAttachedToWindow){
                attachLoadingView(this)
                attachWebView(this)
                attachLifecycle(this)
                attachViewModel(this)
            }else{
                addOnAttachStateChangeListener(AttachStateListener(this,this))
            }
        }
        // Set after the attach branch, so the first loadGame call reuses whatever WebView setup
        // created.
        isFirstLoad = true
    }

    /**
     * Removes itself on the first attach, then runs the same four setup steps, in the same order,
     * as the attached branch of init.
     */
    private class AttachStateListener(
        private val target: GameWebLoadView,
        private val loadView: GameWebLoadView
    ) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            target!!.removeOnAttachStateChangeListener(this)
            attachLoadingView(loadView)
            attachWebView(loadView)
            attachLifecycle(loadView)
            attachViewModel(loadView)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    /**
     * Builds a centred column with a loading image loaded by Coil and a caption. It is inserted at
     * child index 0, so a WebView added later covers it.
     */
    private fun addLoadingView() {
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        }
        val imageView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(107.dpToPxInt(), 107.dpToPxInt())
            context.imageLoader.enqueue(
                ImageRequest.Builder(context).data(R.drawable.base_loading).target(this).build()
            )
        }
        val textView = TextView(context).apply {
            textSize = 12f
            text = "Loading..."
            setTextColor(Color.parseColor("#99FFFFFF"))
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = 6.dpToPxInt() }
        }
        linearLayout.addView(imageView)
        linearLayout.addView(textView)
        addView(linearLayout, 0)
    }

    private val maintenanceView by maintenanceViewLazy
    fun removeMaintenanceView() {
        // indexOfChild returns -1 when the view is not a child, so calling this while nothing is
        // shown does nothing.
        if (indexOfChild(maintenanceView) != -1) {
            removeView(maintenanceView)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView() {
        // Keeps at most one WebView; later calls do nothing until destroyWebView clears the field.
        if (webView != null) return
        try {
            webView = AdaptationWebView(context)
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(webView, layoutParams)
            webView?.let { configureWebView(it) }
        } catch (e: Exception) {
            Log.e("GameWebLoadView", "createWebView failed", e)
            showMaintenanceView()
        }
    }

    fun destroyWebView() {
        webView?.let { webView ->
            try {
                // The WebView is detached first, then blanked, stopped and destroyed. Errors are
                // ignored, and the field is cleared in finally whatever happens.
                val parent = webView.parent as? ViewGroup
                parent?.removeView(webView)
                webView.loadUrl("about:blank")
                webView.stopLoading()
                webView.webChromeClient = null
                webView.removeAllViews()
                webView.destroy()
            } catch (e: Exception) {
            } finally {
                this.webView = null
            }
        }
        // The controller is dropped even when no WebView existed.
        webController?.onDestroy()
        webController = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(adaptationWebView: AdaptationWebView) {
        try {
            // Setting a plain WebViewClient makes link navigation load inside this WebView.
            adaptationWebView.webViewClient = WebViewClient()
            // Uses a transparent background, so the loading view behind shows through until the
            // page paints.
            adaptationWebView.setBackgroundColor(0)
            //设置
            val settings = adaptationWebView.settings
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "UTF-8"
            //file:/// 链接
            settings.allowFileAccess = true
            // Pages loaded from file URLs cannot reach other file or cross-origin URLs through
            // scripts.
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            //数据库
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            // Database files go under the app's private files directory.
            settings.databasePath = adaptationWebView.context.applicationContext.filesDir.absolutePath
            //缩放
            settings.setSupportZoom(true)
            settings.useWideViewPort = true
            // Lets game audio and video start without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
            // HTTPS页面不运行HTTP脚本，HTTP图片和媒体仍可加载
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        } catch (e: Exception) {
        }
    }

    fun loadGame(gameConfigBean: GameConfigBean, locationType: GameLocationType,roomId: String? = null,liveRecordId: String? = null,balanceListener: BalanceListener? = null) {
        // On the first call, the WebView from attach setup is reused, or one is created if attach
        // has not happened or creation failed. Later calls destroy the old WebView and controller
        // and start fresh.
        if (isFirstLoad) {
            if (webView == null) {
                createWebView()
            }
            isFirstLoad = false
        }else{
            destroyWebView()
            createWebView()
        }
        // When no WebView exists, no controller is created.
        webView?.let {
            webController = GameLifecycleFactory.create(gameConfigBean,locationType,roomId,liveRecordId,balanceListener)
            webController?.attach(it)
        }
    }

    fun showMaintenanceView() {
        // The page and controller are torn down first. The maintenance view is added without an
        // index, so it sits on top of the loading view.
        destroyWebView()
        if (indexOfChild(maintenanceView) == -1) {
            addView(maintenanceView)
        }
    }

    private fun observeViewModel() {
        // Without a view-tree lifecycle owner nothing is collected. Collection is tied to the
        // owner's lifecycleScope, and each pay event resumes the controller.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // 监听充值事件
            WebPayDialogFragment.getEventFlow().collect {
                webController?.onResume()
            }
        }
    }

    private fun observeLifecycle() {
        // Only resume and destroy do work: resume forwards to the controller, and destroy tears
        // down the WebView.
        this.findViewTreeLifecycleOwner()?.lifecycle?.let { lifecycle ->
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)

                }

                override fun onResume(owner: LifecycleOwner) {
                    webController?.onResume()
                }

                override fun onPause(owner: LifecycleOwner) {
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)

                }

                // This may run after onDetachedFromWindow has already destroyed everything, and
                // the null fields make the second call do nothing.
                override fun onDestroy(owner: LifecycleOwner) {
                    destroyWebView()
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window ends the page and controller, and a later loadGame recreates both.
        destroyWebView()
    }

    companion object {
        /**
         * Each helper forwards to the matching private setup method of the given view. init and
         * AttachStateListener call them in the same order.
         */
        fun attachLoadingView(loadView: GameWebLoadView) {
            loadView.addLoadingView()
        }
        fun attachWebView(loadView: GameWebLoadView) {
            loadView.createWebView()
        }
        fun attachViewModel(loadView: GameWebLoadView) {
            loadView.observeViewModel()
        }
        fun attachLifecycle(loadView: GameWebLoadView) {
            loadView.observeLifecycle()
        }

        /**
         * Only maintenanceViewLazy calls this.
         */
        private fun createMaintenanceView(context: Context): GameMaintenanceView {
            return GameMaintenanceView(context)
        }
    }
}
