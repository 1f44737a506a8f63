/*
 * Hosts a live room screen and gives its subscreens shared view models. The room model and the
 * activity-wide model come from the standard delegates. Each subscreen model is built lazily on
 * the first read of its getter, by a loader that receives this fragment as its owner source.
 * Loaders that reach a ViewModelHost call back into provideViewModel and onInitViewModel, which
 * hand out the activity-scoped LiveRoomManViewModel and attach every BaseLiveRoomViewModel to
 * roomViewModel. Once the view exists, the fragment collects the activity model's app events, and
 * two View extensions animate a parent view between full size and a shrunken size.
 */
package com.raldario.winwin.ui.room.base

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.raldario.base.AutoSizeHelper
import com.raldario.base.BaseFragment
import com.raldario.base.ext.LifecycleAwareViewModel
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.OwnerProvider
import com.raldario.winwin.ui.room.game.LiveRoomGameViewModel
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import com.raldario.winwin.ui.room.goldbag.LiveRoomGoldBagViewModel
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel
import com.raldario.winwin.ui.room.seat.LiveRoomSeatViewModel
import com.raldario.winwin.ui.room.users.LiveRoomUsersViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * 身为, 线上直播视频的 fragment
 * 使用 public screen 等子ui, 请使用 [BaseLiveRoomViewModel]
 */
abstract class BaseLiveRoomFragment<VB : ViewBinding> : BaseFragment<VB>(), ViewModelHost {
    /**
     * Scoped to this fragment; every BaseLiveRoomViewModel that passes through this host's
     * onInitViewModel is attached to this instance.
     */
    val roomViewModel: LiveRoomViewModel by viewModels()
    /**
     * Scoped to the activity, so all fragments of that activity share one instance;
     * provideViewModel returns it rather than creating a new one.
     */
    val manViewModel by activityViewModels<LiveRoomManViewModel>()
    /**
     * NONE skips locking, so the first read must not race another thread. The creator may choose
     * an enclosing LiveRoomFragment as owner, so the instance can be shared with that ancestor.
     */
    private val giftViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, GiftViewModelCreator(null, null, OwnerProvider(this)))
    /**
     * The cast holds because the creator builds a LiveRoomGiftViewModel, and every read after the
     * first returns the same object.
     */
    val giftViewModel get() = giftViewModelLazy.value as LiveRoomGiftViewModel
    private val publicScreenViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, PublicScreenViewModelLazy(null, null, OwnerProvider(this)))
    val publicScreenViewModel get() = publicScreenViewModelLazy.value as LiveRoomPublicScreenViewModel
    private val usersViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, UsersViewModelLazy(null, null, OwnerProvider(this)))
    val usersViewModel get() = usersViewModelLazy.value as LiveRoomUsersViewModel

    private val gameViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, GameViewModelLazy(null, null, OwnerProvider(this)))
    val gameViewModel get() = gameViewModelLazy.value as LiveRoomGameViewModel
    private val seatViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, SeatViewModelLazy(null, null, OwnerProvider(this)))
    val seatViewModel get() = seatViewModelLazy.value as LiveRoomSeatViewModel
    private val belraTraViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, LiveRoomBelraTraViewModelLoader(null, null, OwnerProvider(this)))
    val belraTraViewModel get() = belraTraViewModelLazy.value as LiveRoomBelraTraViewModel
    private val goldBagViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, LiveRoomGoldBagViewModelLoader(null, null, OwnerProvider(this)))
    val goldBagViewModel get() = goldBagViewModelLazy.value as LiveRoomGoldBagViewModel
    private val pkViewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, LiveRoomPkViewModelLoader(null, null, OwnerProvider(this)))
    val pkViewModel get() = pkViewModelLazy.value as LiveRoomPkViewModel
    /**
     * For LiveRoomManViewModel this returns the activity-scoped instance, so a loader running
     * through this host never creates a second, fragment-scoped copy; any other class goes to the
     * base provider.
     */
    override fun <VM : ViewModel> provideViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>): VM {
        return if (vmKClass == LiveRoomManViewModel::class) manViewModel as VM
        else super.provideViewModel(provider, vmKClass)
    }

    /**
     * 子界面, 交由父界面处理, 这样, 父界面的属性相同, 子界面保持一致,
     * see [provideViewModel]
     */
    override fun <VM : ViewModel> onInitViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>, vm: VM): VM {
        // The attach uses the roomViewModel of whichever host runs this method, which can be an
        // enclosing fragment when a loader picked that fragment as owner.
        if (vm is BaseLiveRoomViewModel) vm.attach(roomViewModel)
        // The observer is tied to the fragment lifecycle, not the view lifecycle, so it stays
        // registered across view recreation.
        if (vm is LifecycleAwareViewModel) lifecycle.addObserver(vm as LifecycleObserver)
        return super.onInitViewModel(provider, vmKClass, vm)
    }

    /**
     * 监听主界面的子控件的事件
     */
    fun observeMainViewModel() {
        // Collection is cancelled when the view is destroyed. Each call starts another collector,
        // so it should run once per view.
        viewLifecycleOwner.lifecycleScope.launch {
            manViewModel.appEvents.collect(RoomPanelEventCollector(this@BaseLiveRoomFragment))
        }
    }

    /**
     * The pivot is left as scaleParentView set it, so the view grows back from the same
     * left-middle point.
     */
    fun View.restoreParentView(duration: Long = 300L) {
        // Skips the animation when the view is already at full size.
        if (scaleX == 1f && scaleY == 1f) return
        animate().scaleX(1f).scaleY(1f)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withLayer().start()
    }

    fun View.scaleParentView(duration: Long = 300L) {
        val smallSide = AutoSizeHelper.getScreenMinSide()
        val bigSide = AutoSizeHelper.getScreenMaxSide()
        // The subtraction is done in integers and then divided as a float, so the fraction is not
        // truncated. Example: 1920 by 1080 gives (1920 - 1080) / 1920 = 0.4375.
        val scale = (bigSide - smallSide).toFloat() / bigSide
        // With the pivot at the left edge and the vertical centre, the shrunken view stays against
        // the left and centred top to bottom.
        pivotX = 0f
        pivotY = height / 2f
        // withLayer draws through a hardware layer only while the animation runs.
        animate().scaleX(scale).scaleY(scale)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withLayer().start()
    }

    /**
     * Collection starts here because viewLifecycleOwner is only available once the view has been
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeMainViewModel()
    }
}
