/*
 * Registered as an initializer, it stores the context in a static field before beans are created.
 * Static code elsewhere can then reach the context and look up beans by type. Each initialize call
 * replaces the stored context, so the most recently initialized one wins.
 */
package org.jalvedex.eapp.utils.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Spring上下文 - 由META-INF/spring.factories注册为初始化器，上下文开始创建bean前即可使用
 * 
 * <p>
 * File: SpringContext.java
 * <p>
 * Class: org.jalvedex.eapp.utils.spring.SpringContext
 *
 */
public class SpringContext implements ApplicationContextInitializer<ConfigurableApplicationContext> {

	// 最近初始化的上下文
	private static ApplicationContext applicationContext;

	@Override
	public void initialize(ConfigurableApplicationContext context) {
		// Overwrites any earlier context. The field is only set here.
		applicationContext = context;
	}

	/**
	 * 获取【上下文】
	 *
	 * @return 上下文
	 */
	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * 按类型获取bean
	 */
	public static <T> T getBean(Class<T> clazz) {
		// Throws NullPointerException if called before any context has been initialized.
		return applicationContext.getBean(clazz);
	}

}
