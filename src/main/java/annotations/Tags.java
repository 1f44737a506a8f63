/*
 * Declares the top qualifier of the hierarchy, applied by default wherever no other qualifier is
 * written.
 */
package annotations;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Minimal array-of-string qualifier.
 */

@DefaultQualifierInHierarchy
@SubtypeOf({})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Tags {
    // Defaults to an empty array, so a bare Tags carries no strings.
    String[] value() default {};
}
