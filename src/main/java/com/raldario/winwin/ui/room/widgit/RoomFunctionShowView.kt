/*
 * A ViewFlipper that cycles between two ranking banners, total bet coin and total gift coin, fed
 * by the room view model's total score state. After attach, it resolves LiveRoomViewModel through
 * the enclosing LiveRoomFragment and collects totalScoreState, and each emission writes both
 * values into rankingData through updateData. updateData re-runs both refresh methods, which add
 * or remove the matching inflated child, then flips only when more than one child remains.
 */
package com.raldario.winwin.ui.room.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.launchSafe
import com.raldario.base.ext.launchUntilDetached
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.RoomFunctionRankTotalBetCoinBinding
import com.raldario.winwin.databinding.RoomFunctionRankTotalGiftCoinBinding
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.ObjectProvider
import kotlin.LazyThreadSafetyMode

class RoomFunctionShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): ViewFlipper(context, attrs) {

    // Scopes the view model to the LiveRoomFragment that hosts this view
    private val viewModel: LiveRoomViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        // When no LiveRoomFragment is reached the property stays null for the view's life, so the
        // collections below do nothing.
        val parent = findLiveRoomFragment(ObjectProvider(this).invoke()) as ViewModelStoreOwner?
            ?: return@lazy null
        val owner = findLiveRoomFragment(parent) as ViewModelStoreOwner? ?: parent
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        // Fragment and activity owners supply their default factory and creation extras; any other
        // owner keeps NewInstanceFactory with empty extras.
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }
        val modelClass = LiveRoomViewModel::class
        // Owners implementing ViewModelHost choose the provider and key themselves; other owners
        // get a plain provider from ViewModelProvider.create.
        if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.obtainViewModel(provider, modelClass, owner.viewModelKey(provider, modelClass)) as LiveRoomViewModel?
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty).get(modelClass)
        }
    }

    init {
        setInAnimation(context, R.anim.anim_live_room_function_flipper_bottom_in)
        setOutAnimation(context, R.anim.anim_live_room_function_flipper_top_out)
        // Each banner stays for 3000 ms before the next slides in.
        setFlipInterval(3000)
        // Collection starts only once the view is attached; until then a one-shot listener does
        // the same work on first attach.
        if (isAttachedToWindow){
            launchUntilDetached {
                launchSafe {
                    viewModel?.totalScoreState?.collect{
                        updateData {
                            totalBetCoin = it.totalBetCoin
                            totalGiftCoin = it.totalGiftCoin
                        }
                    }
                }
            }
        }else{
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener{
                override fun onViewAttachedToWindow(p0: View) {
                    // Removing the listener first keeps a later re-attach from starting a second
                    // collector.
                    removeOnAttachStateChangeListener(this)
                    launchUntilDetached {
                        launchSafe {
                            viewModel?.totalScoreState?.collect{
                                updateData {
                                    totalBetCoin = it.totalBetCoin
                                    totalGiftCoin = it.totalGiftCoin
                                }
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(p0: View) {
                }
            })
        }
    }

    // Walks from a view up through fragments and activities until a LiveRoomFragment is found
    private fun findLiveRoomFragment(start: Any?): Any? {
        // Each pass climbs one level: view to its fragment, fragment to its parent fragment or, at
        // the top, its activity, which matches no branch and ends the walk with null. A view in a
        // child fragment of LiveRoomFragment resolves in two steps. findFragment throws rather
        // than returning null when the view is not inside a fragment.
        var current = start
        while (current != null) {
            current = when (current) {
                is LiveRoomFragment -> return current
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        return null
    }

    var onClickPlayerRanking: (() -> Unit)? = null
    var onClickGiftersRanking: (() -> Unit)? = null

    fun refreshTotalBetCoin() {
        // Only null hides the banner; an empty string still shows it.
        val data = rankingData.totalBetCoin
        val binding = totalBetCoinBinding
        setChildShown(binding.root, data != null)
        binding.tv.text = data
        // The callback is read at click time, so one assigned after this refresh is still used.
        binding.root.setOnClick { onClickPlayerRanking?.invoke() }
    }

    fun refreshTotalGiftCoin() {
        val data = rankingData.totalGiftCoin
        val binding = totalGiftCoinBinding
        setChildShown(binding.root, data != null)
        binding.tv.text = data
        binding.root.setOnClick { onClickGiftersRanking?.invoke() }

    }

    fun updateData(setter: Data.() -> Unit) {
        val data = rankingData
        data.setter()
        refreshTotalBetCoin()
        refreshTotalGiftCoin()
        // Refreshing first matters because flipping depends on the resulting child count: with
        // only the gift banner shown, childCount is 1 and flipping stops.
        if (childCount <= 1)
            stopFlipping() else
            startFlipping()
    }

    fun setChildShown(view: View, shown: Boolean) {
        if (shown) {
            // The check avoids adding a view that already has a parent. A re-shown view is
            // appended, so a bet banner hidden and shown again then follows the gift banner.
            if (indexOfChild(view) == -1)
                addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        } else {
            removeView(view)
        }
    }

    private val totalBetCoinBinding by lazy {
        // Inflated detached, so the banner joins the flipper only through setChildShown.
        RoomFunctionRankTotalBetCoinBinding.inflate(LayoutInflater.from(context), this, false)
    }
    private val totalGiftCoinBinding by lazy {
        RoomFunctionRankTotalGiftCoinBinding.inflate(LayoutInflater.from(context), this, false)
    }
    private val rankingData = Data()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Holds display strings; null means the matching banner is hidden.
     */
    data class Data(var totalBetCoin: String? = null, var totalGiftCoin: String? = null)
}
