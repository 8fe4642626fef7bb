/*
 * Wraps a Data response, where success means the data object is present and itself reports
 * success. errorResult builds a failure from a generic type. It takes the first type argument,
 * strips the "class " prefix from that argument's toString to get a class name, and creates an
 * instance reflectively. If any step fails, it falls back to a plain Data. It then sets code 0 and
 * a message chosen by whether the response content was empty.
 */
package com.duowan.makefriends.main.data;

import android.text.TextUtils;

import com.yy.mobile.util.log.LogFacade;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Result<T extends Data>{
	
    static String NAME_PREFIX = "class ";

	private T data;

	public Result() {
	}
	
	public Result(T data) {
		this.data = data;
	}
	
	public T getData() {
		return data;
	}
	
	public void setData(T data) {
		this.data = data;
	}
	
	public boolean isSuccess() {
		return data != null && data.isSuccess();
	}
	
	/**
	 * Data stays null, so isSuccess() on this result is false.
	 */
	public static<T extends Data> Result<T> failureResult() {
		return new Result<T>();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Result{");
		sb.append("data=").append(data);
		sb.append('}');
		return sb.toString();
	}

	private static String getClassName(Type type) {
	    String className = type.toString();
	    // For a plain class, Type.toString gives "class a.b.C"; stripping the prefix leaves a name
	    // that Class.forName accepts.
	    if (className.startsWith(NAME_PREFIX)) {
	        className = className.substring(NAME_PREFIX.length());
        }
	    return className;
    }

    public static Result errorResult(Type type, String content) {
        Result result = new Result();
        try {
            // type must be a ParameterizedType such as Result<HomePage>; any other type throws
            // here and lands in the fallback.
            Class<?> aClass = Class.forName(getClassName(((ParameterizedType) type).getActualTypeArguments()[0]));
            result.data = (Data)aClass.newInstance();
        } catch (Exception e) {
            result.data = new Data();
            LogFacade.error(Result.class, "errorResult create error! " + e.toString());
        }

        result.data.setCode(0);
        // Empty content gives the connection-timeout message, and any other content gives the
        // server-busy one.
        if (TextUtils.isEmpty(content)) {
            result.data.setMessage("连接服务器超时，请稍后重试");
        } else {
            result.data.setMessage("服务器繁忙!");
        }
        return result;

    }

}
