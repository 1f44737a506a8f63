/*
 * Builds a ViewModel when invoked. It takes the supplied owner and walks up from a View or
 * Fragment to the nearest MessageChatAct instance. It then picks a factory and creation extras for
 * that owner, and caller-given producers win over the owner's defaults. A ViewModelHost owner
 * chooses the provider, key and instance itself, while any other owner goes through
 * ViewModelProvider.create.
 */
package com.raldario.winwin.ui.message

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import kotlin.reflect.KClass

class ViewModelInitializer<VM : ViewModel>(val extrasProducer: (() -> CreationExtras)?, val factoryProducer: (() -> ViewModelProvider.Factory)?, val ownerSupplier: () -> ViewModelStoreOwner, val viewModelClass: KClass<VM>) : () -> VM {

    override fun invoke(): VM {
        // ================ 获取 Owner ==================
        var owner: ViewModelStoreOwner = ownerSupplier()
        // 查找真正的 owner
        val findOwner: ViewModelStoreOwner? = run {
            var innerOwner: ViewModelStoreOwner? = owner
            // A View moves to its Fragment, and a Fragment moves to its parent Fragment or else
            // its activity. Anything else ends the walk with null. For example, child Fragment,
            // then parent Fragment, then activity: the activity is kept only if it is a
            // MessageChatAct.
            while (innerOwner != null && !MessageChatAct::class.isInstance(innerOwner)) {
                if (innerOwner is View) {
                    innerOwner = innerOwner.findFragment<Fragment>()
                } else if (innerOwner is Fragment) {
                    innerOwner = innerOwner.parentFragment ?: innerOwner.activity
                } else {
                    innerOwner = null
                }
            }
            innerOwner
        }
        // If no MessageChatAct is found, the supplied owner is used unchanged.
        if (findOwner != null) {
            owner = findOwner
        }

        // ================ 创建 ViewModelFactory ==================
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        // ============== extras ===========
        // 获取key默认存储vm的 extras
        var extras: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        // 存储该vm的宿主是否为 Fragment
        if (owner is Fragment) {
            // The factory comes from the explicit producer first, then from the owner's default
            // factory.
            factory = factoryProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as Fragment).defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: (owner as Fragment).defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = factoryProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ComponentActivity).defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: (owner as ComponentActivity).defaultViewModelCreationExtras
        }
        // An owner that is neither a Fragment nor a ComponentActivity keeps NewInstanceFactory and
        // the producer's extras, or Empty.
        val viewModel: VM
        // A ViewModelHost owner picks the store key itself. Other owners use the provider's
        // default key for the class.
        if (owner is ViewModelHost) {
            // 由宿主统一进行调配 ViewModel
            val provider: ViewModelProvider = owner.getViewModelProvider(owner, factory, extras)
            // viewModel key
            val key: String = owner.getViewModelKey(provider, viewModelClass)
            viewModel = owner.getViewModel(provider, viewModelClass, key)
        } else {
            // 自行进行调配 VM
            viewModel = ViewModelProvider.create(owner, factory, extras).get(viewModelClass)
        }
        return viewModel
    }
}
