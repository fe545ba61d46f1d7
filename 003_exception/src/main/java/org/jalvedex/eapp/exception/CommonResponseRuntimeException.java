package org.jalvedex.eapp.exception;

/**
 * 响应运行时异常 - 带有响应报文的运行时异常
 * 
 * 继承自{@link CommonRuntimeException}
 * 
 * <p>
 * File: CommonResponseRuntimeException.java
 * <p>
 * Class: org.jalvedex.eapp.exception.CommonResponseRuntimeException
 *
 */
public class CommonResponseRuntimeException extends CommonRuntimeException {

	private static final long serialVersionUID = 1L;
	// 响应报文
	private String response;

	/**
	 * 构造方法<br>
	 * <p>
	 * 方法名：CommonResponseRuntimeException
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误信息
	 * @param response
	 *            响应报文
	 */
	public CommonResponseRuntimeException(Integer errorCode, String errorMessage, String response) {
		// The error code and message are handed to the parent constructor. Only the response is
		// kept here.
		super(errorCode, errorMessage);
		// The response is stored as passed, without validation, so it may be null. getResponse
		// returns this exact value.
		this.response = response;
	}

	/**
	 * 获取【响应报文】<br>
	 * <p>
	 * 方法名：getResponse
	 *
	 * @return 响应报文
	 */
	public String getResponse() {
		return response;
	}

}
