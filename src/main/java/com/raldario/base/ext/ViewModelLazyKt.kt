/*
 * Gets a ViewModel of type VM from a shared ViewModelStoreOwner found by walking up a parent
 * chain, so that separate fragments, views and their activity can reach the same instance.
 * findOwnerInChain does the walk. By default it uses ParentOwnerResolver, which steps from a View
 * to its fragment or activity, and from a Fragment to its parent fragment or activity. Each
 * builder takes a starting point from findOwnerProducer and stops at the first object of type
 * VMStoreOwner. It then picks a factory and CreationExtras for that host and asks for the VM,
 * through the host's own methods when it is a ViewModelHost and through ViewModelProvider
 * otherwise. The lazy variants do all of this on the first read of value and cache the result; the
 * View and Any variants give null when no owner is found.
 */
package com.raldario.base.ext

import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * MVVM扩展工具箱：ViewModel跨实例共享支持
 *
 * 支持在Fragment之间、Activity与Fragment之间共享ViewModel，
 * 通过遍历视图层级找到目标宿主，解决跨组件状态共享问题。
 */

/**
 * 从初始点沿着父链寻找符合泛型约束的宿主实例
 */
fun <VMStoreOwner : ViewModelStoreOwner> Any.findOwnerInChain(
    kClass: KClass<VMStoreOwner>,
    next: (Any) -> Any? = ParentOwnerResolver
): ViewModelStoreOwner? {
    // The start object is tested first, so a starting point that already is a VMStoreOwner comes
    // back unchanged and next is never called.
    var current: Any? = this
    while (current != null) {
        // isInstance checks the runtime class, so any subclass of VMStoreOwner matches. For
        // example, with VMStoreOwner = ComponentActivity, a start at a child fragment goes child,
        // then parent fragment, then activity, and stops there.
        if (kClass.isInstance(current)) {
            // The cast cannot fail, because isInstance just held for this same object.
            @Suppress("UNCHECKED_CAST")
            return current as VMStoreOwner
        }
        // With the default resolver, anything that is neither a View nor a Fragment gives null and
        // ends the walk, for example an Activity that did not match.
        current = next(current)
    }
    // Null means the chain ran out without a match; each caller decides whether to fall back or
    // give up.
    return null
}

/**
 * 创建ViewModel实例（支持父链查找）
 *
 * 该方法会找到目标宿主，然后创建对应的ViewModel实例。
 *
 * @param extrasProducer 自定义 CreationExtras 生成器，可选
 * @param factoryProducer 自定义 ViewModelProvider.Factory 生成器，可选
 * @param findOwnerProducer 定义初始查找起点
 */
@MainThread
inline fun <reified VM : ViewModel, reified VMStoreOwner : ViewModelStoreOwner> createViewModel(
    noinline extrasProducer: (() -> CreationExtras?)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory?)? = null,
    noinline findOwnerProducer: () -> ViewModelStoreOwner
): VM {
    // 1. 找到最终的宿主
    val baseOwner: ViewModelStoreOwner = findOwnerProducer()
    // When no VMStoreOwner lies on the chain, the starting owner itself becomes host, so this
    // function always returns a VM. For example, an Activity start with VMStoreOwner = Fragment
    // stops at once and the activity is used.
    val host = baseOwner.findOwnerInChain(VMStoreOwner::class) ?: baseOwner

    // 2. 解析工厂与额外信息
    val defaultExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    // A custom factory is used only for Fragment and ComponentActivity hosts. For any other owner,
    // factoryProducer is not called and NewInstanceFactory builds VM through its no-argument
    // constructor.
    val factory = when {
        host is Fragment -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                // Reached when factoryProducer is absent or returns null; the host's default
                // factory is used then.
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        else -> ViewModelProvider.NewInstanceFactory()
    }

    // defaultExtras, built from the same extrasProducer, is read only by the last branch. So for a
    // Fragment or ComponentActivity host, extrasProducer is invoked twice per resolution.
    val extras = when {
        host is Fragment -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                // An absent or null custom value gives the host's own default creation extras, not
                // CreationExtras.Empty.
                host.defaultViewModelCreationExtras
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        else -> defaultExtras
    }

    // 3. 创建并返回ViewModel
    return if (host is ViewModelHost) {
        // For a ViewModelHost, the provider, the key and the lookup all go through the host's own
        // methods, each fed the factory and extras resolved above.
        val provider = host.createProvider(host, factory, extras)
        val key = host.getDefaultKey(provider, VM::class)
        host.getViewModel(provider, VM::class, key)
    } else {
        // This path uses the resolved factory and extras, so VM is created the same way as for
        // any other host of the same kind.
        val fallbackProvider = ViewModelProvider.create(
            host,
            factory,
            extras
        )
        // get with only a class uses the provider's default key for VM. A second call against the
        // same host's store therefore returns the stored instance instead of building a new one,
        // which is how components that resolve the same host share state.
        fallbackProvider.get(VM::class)
    }
}

/**
 * 创建 ViewModel 的延迟委托（支持父链查找）
 */
@MainThread
inline fun <reified VM : ViewModel, reified VMStoreOwner : ViewModelStoreOwner> lazyViewModel(
    noinline extrasProducer: (() -> CreationExtras?)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory?)? = null,
    noinline findOwnerProducer: () -> ViewModelStoreOwner
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    // 与 createViewModel 方法逻辑相同
    val baseOwner = findOwnerProducer()
    // This lambda runs once, on the first read of value, and the lazy caches its VM.
    // LazyThreadSafetyMode.NONE puts no lock around that first read.
    val host = baseOwner.findOwnerInChain(VMStoreOwner::class) ?: baseOwner

    val defaultExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    // The factory and extras rules match createViewModel, including the double call of
    // extrasProducer for Fragment and ComponentActivity hosts.
    val factory = when {
        host is Fragment -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        else -> ViewModelProvider.NewInstanceFactory()
    }

    val extras = when {
        host is Fragment -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        else -> defaultExtras
    }

    // The if is the lambda's last expression, so its value is the VM that the lazy caches.
    if (host is ViewModelHost) {
        val provider = host.createProvider(host, factory, extras)
        val key = host.getDefaultKey(provider, VM::class)
        host.getViewModel(provider, VM::class, key)
    } else {
        val fallbackProvider = ViewModelProvider.create(
            host,
            factory,
            extras
        )
        fallbackProvider.get(VM::class)
    }
}

/**
 * 从视图出发的 ViewModel 逆向查找委托
 *
 * 直接通过视图层级查找目标宿主，再创建对应的 ViewModel；找不到宿主时为 null。
 */
@MainThread
inline fun <reified VM : ViewModel, reified VMStoreOwner : ViewModelStoreOwner> lazyViewModelFromView(
    rootView: View?,
    noinline extrasProducer: (() -> CreationExtras?)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory?)? = null,
    noinline findOwnerProducer: () -> View? = { rootView }
): Lazy<VM?> = lazy(LazyThreadSafetyMode.NONE) {
    // 1. 找到目标ViewModelStoreOwner
    val baseViewOwner = findOwnerProducer()?.findOwnerInChain(VMStoreOwner::class) ?: return@lazy null
    // baseViewOwner already matches VMStoreOwner, so this second search returns it at once and the
    // elvis never applies. The delegate yields null only for a null view or a chain that ends
    // without a match. A view that sits outside any fragment resolves to its activity.
    val host = baseViewOwner.findOwnerInChain(VMStoreOwner::class) ?: baseViewOwner

    // 2. 解析工厂与额外信息
    val defaultExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    // Here host already is of type VMStoreOwner. When that type is Fragment or a ComponentActivity
    // subtype, one of the first two branches is always taken.
    val factory = when {
        host is Fragment -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        else -> ViewModelProvider.NewInstanceFactory()
    }

    // For a host found through a View, the default extras come from the fragment, or from the
    // activity when the view sits outside any fragment.
    val extras = when {
        host is Fragment -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        else -> defaultExtras
    }

    // 3. 创建并返回ViewModel
    if (host is ViewModelHost) {
        // Only reached with a non-null host; the null paths left the lambda earlier through
        // return@lazy.
        val provider = host.createProvider(host, factory, extras)
        val key = host.getDefaultKey(provider, VM::class)
        host.getViewModel(provider, VM::class, key)
    } else {
        val fallbackProvider = ViewModelProvider.create(
            host,
            factory,
            extras
        )
        // A null result from the early return is cached just like a VM, so a later read does not
        // search again even if the view has since been attached to a fragment.
        fallbackProvider.get(VM::class)
    }
}

/**
 * 从宿主实例出发的 ViewModel 委托
 */
@MainThread
inline fun <reified VM : ViewModel, reified VMStoreOwner : ViewModelStoreOwner> ViewModelStoreOwner.lazyViewModelFromOwner(
    noinline extrasProducer: (() -> CreationExtras?)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory?)? = null,
    noinline findOwnerProducer: () -> ViewModelStoreOwner = { this }
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    // 1. 找到目标ViewModelStoreOwner
    val baseViewOwner = findOwnerProducer()
    // The default start is the receiver. Called on a child fragment with VMStoreOwner =
    // ComponentActivity, this shares the activity's VM. A receiver that is neither View nor
    // Fragment and does not match falls back to itself.
    val host = baseViewOwner.findOwnerInChain(VMStoreOwner::class) ?: baseViewOwner

    // 2. 解析工厂与额外信息
    val defaultExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    val factory = when {
        host is Fragment -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        else -> ViewModelProvider.NewInstanceFactory()
    }

    val extras = when {
        host is Fragment -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        else -> defaultExtras
    }

    // 3. 创建并返回ViewModel
    if (host is ViewModelHost) {
        val provider = host.createProvider(host, factory, extras)
        val key = host.getDefaultKey(provider, VM::class)
        host.getViewModel(provider, VM::class, key)
    } else {
        val fallbackProvider = ViewModelProvider.create(
            host,
            factory,
            extras
        )
        // Unlike the View and Any variants, this delegate never yields null, because falling back
        // to the starting owner keeps host non-null.
        fallbackProvider.get(VM::class)
    }
}

/**
 * 跨宿主 ViewModel 委托，支持自定义初始对象
 *
 * 从任意节点起步，沿父链找到最终的 ViewModelStore 宿主；找不到宿主时为 null。
 */
@MainThread
inline fun <reified VM : ViewModel, reified VMStoreOwner : ViewModelStoreOwner> lazyViewModelFromAny(
    noinline extrasProducer: (() -> CreationExtras?)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory?)? = null,
    noinline findOwnerProducer: () -> Any?
): Lazy<VM?> = lazy(LazyThreadSafetyMode.NONE) {
    // 1. 找到目标ViewModelStoreOwner
    val baseViewOwner = findOwnerProducer()?.findOwnerInChain(VMStoreOwner::class) ?: return@lazy null
    // The start may be any object the resolver understands. For example, a View inside a fragment
    // with VMStoreOwner = Fragment resolves to that fragment. A start that is neither View,
    // Fragment nor a VMStoreOwner ends the chain, and the delegate yields null.
    val host = baseViewOwner.findOwnerInChain(VMStoreOwner::class) ?: baseViewOwner

    // 2. 解析工厂与额外信息
    val defaultExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    val factory = when {
        host is Fragment -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customFactory = factoryProducer?.invoke()
            if (customFactory != null) {
                customFactory
            } else {
                val owner = host as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelProviderFactory
                    ?: host.defaultViewModelProviderFactory
            }
        }
        else -> ViewModelProvider.NewInstanceFactory()
    }

    // A custom extras value applies only to Fragment and ComponentActivity hosts; any other owner
    // type gets defaultExtras, which is CreationExtras.Empty when extrasProducer gives nothing.
    val extras = when {
        host is Fragment -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        host is androidx.activity.ComponentActivity -> {
            val customExtras = extrasProducer?.invoke()
            if (customExtras != null) {
                customExtras
            } else {
                host.defaultViewModelCreationExtras
            }
        }
        else -> defaultExtras
    }

    // 3. 创建并返回ViewModel
    if (host is ViewModelHost) {
        val provider = host.createProvider(host, factory, extras)
        val key = host.getDefaultKey(provider, VM::class)
        host.getViewModel(provider, VM::class, key)
    } else {
        val fallbackProvider = ViewModelProvider.create(
            host,
            factory,
            extras
        )
        // The owner search and creation run at most once per delegate, whether the cached outcome
        // is this VM or the earlier null.
        fallbackProvider.get(VM::class)
    }
}
