/*
 * Gives each fragment a view binding and fixed setup hooks: onCreateView inflates the binding, and
 * onViewCreated registers cutout insets and calls initView, initListener, initObserve,
 * onPostViewCreated, onViewsReady and initData in that order. It then waits for the view lifecycle
 * and calls onFirstVisible the first time the fragment reaches RESUMED.
 */
package com.raldario.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.raldario.base.ext.inflateFragmentBinding
import com.raldario.base.ext.listenDisplayCutoutMargins
import com.raldario.base.ext.listenDisplayCutoutPadding
import kotlinx.coroutines.launch

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Stored on the fragment instance rather than on its view, so onFirstVisible runs once per
     * instance even if the view is recreated.
     */
    private var firstVisible = true

    /**
     * Throws NullPointerException when read before onCreateView has assigned _binding.
     */
    val binding: VB get() = _binding!!
    val mBinding: VB get() = binding

    open fun getPaddingViews(): List<View>? = null

    open fun getMarginViews(): List<View>? = null

    abstract fun initView(savedInstanceState: Bundle?)

    open fun onPostViewCreated() {}

    open fun initListener() {}

    open fun initObserve() {}

    open fun onViewsReady() {}

    open fun initData() {}

    open fun onFirstVisible() {}

    private fun applyInsets() {
        getPaddingViews()?.forEach { it.listenDisplayCutoutPadding(applyNow = true) }
        getMarginViews()?.forEach { it.listenDisplayCutoutMargins(applyNow = true) }
    }

    fun isLandscape(): Boolean {
        // Reading resources throws when the fragment is not attached; runCatching turns that into
        // false.
        return runCatching { resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
            .getOrDefault(false)
    }

    /**
     * The JvmName annotations keep these getters from clashing with the same-named functions on
     * the JVM.
     */
    val isLandscape: Boolean @JvmName("landscape") get() = isLandscape()
    val isPortrait: Boolean @JvmName("portrait") get() = isPortrait()

    fun isPortrait(): Boolean {
        return runCatching { resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT }
            .getOrDefault(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = inflateFragmentBinding(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsets()
        initView(savedInstanceState)
        initListener()
        initObserve()
        onPostViewCreated()
        onViewsReady()
        initData()
        // Fragments界面控制
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            owner!!.lifecycleScope.launch {
                // repeatOnLifecycle runs the block again each time the view reaches RESUMED, so
                // the firstVisible flag is what limits onFirstVisible to a single call.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    if (firstVisible) {
                        onFirstVisible()
                        firstVisible = false
                    }
                }
            }
        }
    }
}
