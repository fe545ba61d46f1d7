package org.jalvedex.eapp.exception;

/**
 * 异常错误码常量
 * <p>
 * File: ExceptionConstants.java
 * <p>
 * Class: org.jalvedex.eapp.exception.ExceptionConstants
 *
 */
public class ExceptionConstants {

	/**
	 * 通用异常
	 */
	public static final int GENERAL = 0;

	/**
	 * 服务停运
	 */
	public static final int SERVICE_UNAVAILABLE = 1;

}
