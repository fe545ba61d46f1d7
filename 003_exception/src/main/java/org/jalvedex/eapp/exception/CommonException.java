/*
 * A checked exception carrying an integer error code. Constructors without a code use
 * ExceptionConstants.GENERAL. wrap turns any Throwable into one of these without wrapping an
 * existing instance twice.
 */
package org.jalvedex.eapp.exception;

/**
 * 通用异常 - 带有错误码的受检异常
 * 
 * <p>
 * File: CommonException.java
 * <p>
 * Class: org.jalvedex.eapp.exception.CommonException
 *
 */
public class CommonException extends Exception {

	private static final long serialVersionUID = 1L;
	// 错误码
	private final Integer errorCode;

	/**
	 * 构造方法，错误码为{@link ExceptionConstants#GENERAL}
	 */
	public CommonException(String message) {
		this(message, null);
	}

	/**
	 * 构造方法，错误码为{@link ExceptionConstants#GENERAL}
	 */
	public CommonException(String message, Throwable cause) {
		super(message, cause);
		this.errorCode = ExceptionConstants.GENERAL;
	}

	/**
	 * 构造方法
	 */
	public CommonException(Integer errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
	}

	/**
	 * 包装异常：已是通用异常时原样返回，否则作为原因包装
	 */
	public static CommonException wrap(Throwable e) {
		// Returned as-is, so its code and message survive.
		if (e instanceof CommonException) {
			return (CommonException) e;
		}
		// Takes e's message, which may be null, and keeps e as the cause.
		return new CommonException(e.getMessage(), e);
	}

	/**
	 * 获取【错误码】
	 *
	 * @return 错误码
	 */
	public Integer getErrorCode() {
		return errorCode;
	}

}
