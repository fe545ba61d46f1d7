package org.jalvedex.eapp.exception;

/**
 * 通用运行时异常 - 带有错误码的运行时异常
 * 
 * <p>
 * File: CommonRuntimeException.java
 * <p>
 * Class: org.jalvedex.eapp.exception.CommonRuntimeException
 *
 */
public class CommonRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	// 错误码
	private final Integer errorCode;

	/**
	 * 构造方法
	 */
	public CommonRuntimeException(Integer errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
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
