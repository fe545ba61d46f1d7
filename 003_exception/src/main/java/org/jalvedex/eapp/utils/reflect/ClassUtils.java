/*
 * Creates objects through their no-arg constructor and turns every reflective or runtime failure
 * into a CommonException that names the class.
 */
package org.jalvedex.eapp.utils.reflect;

import org.jalvedex.eapp.exception.CommonException;

/**
 * 类工具
 * 
 * <p>
 * File: ClassUtils.java
 * <p>
 * Class: org.jalvedex.eapp.utils.reflect.ClassUtils
 *
 */
public class ClassUtils {

	/**
	 * 通过无参构造方法实例化，失败时抛出CommonException
	 */
	public static <T> T instance(Class<T> clazz) throws CommonException {
		try {
			// Abstract classes, inaccessible or missing constructors, and constructors that throw
			// all end up in the catch below.
			return clazz.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new CommonException("类'" + clazz.getName() + "'实例化失败", e);
		}
	}

}
