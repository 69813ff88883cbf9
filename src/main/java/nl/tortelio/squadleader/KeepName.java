/*
 * Marker for types, fields and methods, kept in class files but not readable at runtime.
 */
package nl.tortelio.squadleader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface KeepName {
}
