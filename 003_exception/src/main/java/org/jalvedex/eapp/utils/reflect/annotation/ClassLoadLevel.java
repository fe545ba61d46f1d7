package org.jalvedex.eapp.utils.reflect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类加载级别
 * 
 * <p>
 * File: ClassLoadLevel.java
 * <p>
 * Class: org.jalvedex.eapp.utils.reflect.annotation.ClassLoadLevel
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassLoadLevel {

	/**
	 * 级别
	 */
	int value();

}
