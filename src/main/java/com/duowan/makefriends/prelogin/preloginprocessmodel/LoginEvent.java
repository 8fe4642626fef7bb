/*
 * Turns numeric results of SMS verification-code requests and checks into fixed Chinese user
 * messages. Each lookup starts from an unknown-error text and returns it for any code its switch
 * does not list.
 */
package com.duowan.makefriends.prelogin.preloginprocessmodel;

public class LoginEvent {
	
	/**
	 * 获取验证码时的返回值
	 *
	 */
	
	public static final int EMsgIssuedSucceed		= 0;	//成功发短信
	public static final int EMsgIssuedFailed   	    = 7;	//发短信失败
	public static final int EMsgPhoneAlreadyRegistered 	= 14;	//手机号码已经被注册过
	
	/**
	 * Only the send-stage codes 0, 7 and 14 match here. An input of 11 falls through the switch
	 * and returns the unknown-error default.
	 */
	public static String getMsgCodeDescName(int code){
		String codeDescName ="未知错误";
		switch(code){
		case EMsgIssuedSucceed:
			codeDescName ="成功发送验证码,请查收";
			break;
		case EMsgIssuedFailed:
			codeDescName ="下发短信验证码失败";
			break;
		case EMsgPhoneAlreadyRegistered:
			codeDescName ="账户已经被注册";
			break;
		}
		return codeDescName;
	}
	
	/******验证码个数有误时的提示信息*********************/
	public static final int ESmsCodeError				= 11; //短信验证码错误
	public static final int ESmsCodeWrongOverLimit		= 12; //短信验证码错误次数超过限制
	/**
	 * Code 0 is not matched here, so passing the send-success value returns the unknown-error
	 * text. Codes 7 and 14 reuse the same messages as the send lookup.
	 */
	public static String getRegCodeDescName(int code){
		String codeDescName ="未知错误";
		switch(code){
		case EMsgIssuedFailed:
			codeDescName ="下发短信验证码失败";
			break;
		case ESmsCodeError:
			codeDescName ="短信验证码错误";
			break;
		case ESmsCodeWrongOverLimit:
			codeDescName ="验证码输错超过3次,需重新获取验证码";
			break;
		case EMsgPhoneAlreadyRegistered:
			codeDescName ="账户已经被注册";
			break;
		}
		return codeDescName;
	}
}
