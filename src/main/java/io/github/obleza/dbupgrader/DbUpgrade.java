package io.github.obleza.dbupgrader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps this readable through reflection; with Inherited, subclasses of an
 * annotated class report the same version and order.
 */
@Target(ElementType.TYPE)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface DbUpgrade {
    /**
     * Upgrade version, required
     * @return version
     */
    int version();

    /**
     * The type after finish the upgrade, the default value "" means the type is the first one to upgrade
     * @return type
     */
    String after() default "";

    /**
     * The max number of records to get, 100 in default.
     * @return the number
     */
    int maxAffectRecords() default 100;
}
