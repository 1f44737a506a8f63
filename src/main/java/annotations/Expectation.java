/*
 * Declares a repeatable conditional postcondition: when the annotated method or constructor
 * returns result, each listed expression is taken to carry a Tags qualifier built from methods.
 */
package annotations;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostconditionAnnotation(qualifier = Tags.class)
@InheritedAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(Expectation.Expectations.class)
public @interface Expectation {
    // Copied into the value element of the resulting Tags qualifier.
    @QualifierArgument(value = "value")
    String[] methods();

    boolean result();

    String[] expression();

    // Container that lets several Expectation annotations sit on one method or constructor.
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @ConditionalPostconditionAnnotation(qualifier = Tags.class)
    @InheritedAnnotation
    @Documented
    @interface Expectations {
        Expectation[] value();
    }
}
