package annotations;

import org.checkerframework.framework.qual.PreconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Precondition on methods and constructors, expressed with the {@link Tags} qualifier.
 */

@PreconditionAnnotation(qualifier = Tags.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTargets {
    // QualifierArgument maps these strings onto the Tags qualifier's value element.
    @QualifierArgument(value = "value")
    String[] methods();

    String[] value();
}
