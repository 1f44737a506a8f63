package com.raldario.base.ext

/**
 * 对象扩展函数：当对象为 T 类型（非空）时执行操作
 * 
 * @param block 当对象为 T 类型时执行的操作
 */
inline fun <reified T> Any?.ifNotNull(block: (T) -> Unit) {
    (this as? T)?.let(block)
}

/**
 * 对象扩展函数：当对象为 T 类型（非空）时执行操作
 * 
 * @param block 当对象为 T 类型时执行的操作
 */
inline fun <reified T> Any?.ifNotNullAction(block: (T) -> Unit) {
    (this as? T)?.let(block)
}

/**
 * 对象扩展函数：当对象为 T 类型（非空）时映射为新的值
 * 
 * @param block 当对象为 T 类型时执行的映射操作
 * @return 映射后的值，如果对象为空或不是 T 类型则返回 null
 */
inline fun <reified T, R: Any> Any?.mapNotNull(block: (T) -> R): R? = (this as? T)?.let(block)

/**
 * 对象扩展函数：当对象为 T 类型（非空）时映射为新的值
 * 
 * @param block 当对象为 T 类型时执行的映射操作
 * @return 映射后的值，如果对象为空或不是 T 类型则返回 null
 */
inline fun <reified T, R> Any?.mapNotNullOrNull(block: (T) -> R?): R? = (this as? T)?.let(block)
