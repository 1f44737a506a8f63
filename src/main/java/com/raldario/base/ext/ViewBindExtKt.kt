/*
 * Creates ViewBinding instances by reflection, calling the static inflate method of a generated
 * binding class. For Dialog, AppCompatActivity and Fragment owners, resolveBinding walks up the
 * owner's superclass chain to find the first generic type argument that works as a binding class.
 * It then hands that class to a create function that calls the matching inflate overload. The
 * inline reified helpers skip this search and use the class named at the call site.
 */
package com.raldario.base.ext

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 定义一个函数，用于创建ViewBinding实例
 *
 * @param ownerInstance 声明了ViewBinding泛型的实例
 * @param function 用于创建ViewBinding实例的函数
 * @return 创建的ViewBinding实例
 */
private fun <VB : ViewBinding> resolveBinding(
    ownerInstance: Any,
    function: (Class<VB>) -> VB
): VB {
    // q always holds the generic form of clazz, and both move up one level per loop. For example,
    // with MainActivity : BaseActivity<ActivityMainBinding>, the first q is
    // BaseActivity<ActivityMainBinding> and yields ActivityMainBinding.
    var q: Type? = ownerInstance.javaClass.genericSuperclass
    var clazz: Class<*>? = ownerInstance.javaClass.superclass
    while (clazz != null) {
        when (q) {
            is ParameterizedType -> {
                try {
                    // Only the first type argument is tried. If it is a type variable rather than
                    // a Class, the cast throws ClassCastException and the search moves on to the
                    // next superclass.
                    val clazz1 = q.actualTypeArguments[0] as Class<VB>
                    // If the class has no matching inflate method, NoSuchMethodException is
                    // swallowed and the search continues. A non-binding result also fails the
                    // ViewBinding cast and is skipped.
                    return function(clazz1)
                } catch (e: NoSuchMethodException) {
                } catch (e: ClassCastException) {
                } catch (e: InvocationTargetException) {
                    // Errors raised inside inflate itself stop the search and are rethrown
                    // unwrapped.
                    throw e.targetException
                }
            }

        }
        q = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    // Reached only when every level of the hierarchy failed to yield a usable binding class.
    throw IllegalArgumentException("没有找到ViewBinding泛型")
}

/**
 * Inflates with this view group's context and passes it as the parent with attachToParent false,
 * so parent layout params apply but the root view is not added.
 */
inline fun <reified VB : ViewBinding> ViewGroup.inflateViewGroup(): VB {
    val method = VB::class.java.getMethod(
        "inflate", LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
    return method.invoke(null, LayoutInflater.from(context), this, false) as VB
}


/**
 * 初始化DialogBinding
 * 通过反射动态创建ViewBinding实例
 *
 * @return 初始化后的ViewBinding实例
 */
@JvmName("inflateBinding")
fun <VB : ViewBinding> Dialog.inflateDialogBinding(): VB =
    resolveBinding(this) { createDialogBinding(this, it) as VB }

/**
 * 初始化ActivityBinding
 * 通过反射动态创建ViewBinding实例
 *
 * @return 初始化后的ViewBinding实例
 */
@JvmName("inflateBinding")
fun <VB : ViewBinding> AppCompatActivity.inflateActivityBinding(): VB =
    resolveBinding(this) { createActivityBinding(this, it) as VB }

/**
 * 初始化FragmentBinding
 * 通过反射动态创建ViewBinding实例
 *
 * @return 初始化后的ViewBinding实例
 */
@JvmName("inflateBinding")
fun <VB : ViewBinding> Fragment.inflateFragmentBinding(
    layoutInflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean
): VB =
    resolveBinding(this) { createInflaterBinding(layoutInflater, container, attachToParent, it) as VB }


/**
 * 创建ActivityBinding实例
 * 通过反射动态创建ViewBinding实例
 *
 * @param c 泛型Class
 * @return 初始化后的ViewBinding实例
 */
private fun createActivityBinding(
    activity: AppCompatActivity,
    c: Class<*>
): ViewBinding {
    // 动态调用ViewBinding的inflate方法
    val method = c.getMethod(
        "inflate",
        LayoutInflater::class.java
    )
    // The one-argument inflate creates the root without a parent, so nothing is attached here.
    return method.invoke(null, activity.layoutInflater) as ViewBinding
}

/**
 * 创建FragmentBinding实例
 * 通过反射动态创建ViewBinding实例
 *
 * @param inflater 用于膨胀布局的LayoutInflater实例
 * @param container 容器ViewGroup实例
 * @param attachToParent 是否将膨胀的布局附加到父ViewGroup中
 * @param c 泛型Class
 * @return 初始化后的ViewBinding实例
 */
private fun createInflaterBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean,
    c: Class<*>
): ViewBinding {
    // 动态调用ViewBinding的inflate方法
    val method = c.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
    // container and attachToParent are passed through unchanged. With a null container, no parent
    // layout params are applied.
    return method.invoke(null, inflater, container, attachToParent) as ViewBinding
}


/**
 * 创建DialogBinding实例
 * 通过反射动态创建ViewBinding实例
 *
 * @param dialog 弹窗Dialog实例
 * @param c 泛型Class
 * @return 初始化后的ViewBinding实例
 */
private fun createDialogBinding(
    dialog: Dialog,
    c: Class<*>
): ViewBinding {
    // 动态调用ViewBinding的inflate方法
    val method = c.getMethod(
        "inflate",
        LayoutInflater::class.java
    )
    // The dialog's own inflater is used, so the layout is inflated with the dialog's context.
    return method.invoke(
        null,
        dialog.layoutInflater
    ) as ViewBinding
}

/**
 * 内联函数，用于inflate一个ViewBinding对象
 *
 * 此函数通过反射调用ViewBinding类的inflate方法来生成ViewBinding实例
 *
 * @param parent 父ViewGroup，新inflate的布局将附加到这个ViewGroup中
 * @param attachToParent 是否将inflate的布局附加到父ViewGroup中
 * @return 返回泛型VB的ViewBinding实例
 */
inline fun <reified VB : ViewBinding> inflateViewGroupAttach(
    parent: ViewGroup,
    attachToParent: Boolean = false
): VB {
    // 获取ViewBinding类的inflate方法的反射对象
    val method = VB::class.java.getMethod(
        "inflate", // 方法名
        LayoutInflater::class.java, // 第一个参数类型：LayoutInflater
        ViewGroup::class.java, // 第二个参数类型：ViewGroup
        Boolean::class.java // 第三个参数类型：Boolean
    )

    // 通过反射调用inflate方法，传入LayoutInflater实例、父ViewGroup和附加标志
    @Suppress("UNCHECKED_CAST")
    return method.invoke(
        null,
        LayoutInflater.from(parent.context), // 从父ViewGroup的上下文获取LayoutInflater
        parent, // 父ViewGroup
        attachToParent // 是否附加到父ViewGroup
    ) as VB // 强制转换为泛型VB类型
}
