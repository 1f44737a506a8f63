/*
 * Marker annotation with no members, applied to methods and retained at runtime for both Java and
 * Kotlin so reflection can find it; @Keep prevents code shrinking from removing it.
 */
package com.raldario.winwin.net.sign;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@Keep
public @interface CheckSign {
}
