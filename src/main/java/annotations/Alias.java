/*
 * Declares a type qualifier holding one string, placed below Tags in the Checker Framework
 * hierarchy and kept at run time.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Single-string qualifier.
 */

@SubtypeOf(Tags.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Alias {
    String value();
}
