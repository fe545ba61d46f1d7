package org.jalvedex.eapp.exception;

/**
 * 响应异常 - 带有响应报文的受检异常
 * 
 * 继承自{@link CommonException}
 * 
 * <p>
 * File: CommonResponseException.java
 * <p>
 * Class: org.jalvedex.eapp.exception.CommonResponseException
 *
 */
public class CommonResponseException extends CommonException {

	/**
	 * Change this only if the serialized fields change.
	 */
	private static final long serialVersionUID = 1L;
	// 响应报文
	private String response;

	/**
	 * 构造方法<br>
	 * <p>
	 * 方法名：CommonResponseException
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误信息
	 * @param response
	 *            响应报文
	 */
	public CommonResponseException(Integer errorCode, String errorMessage, String response) {
		super(errorCode, errorMessage);
		// The response is stored as passed, with no check, so it may be null. getResponse returns
		// this same value.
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
