/*
 * Wraps a Data payload whose isSuccess decides the whole result. failureResult leaves data null,
 * while errorResult fills in a Data of the type argument carrying code 0 and a fixed message.
 */
package com.duowan.makefriends.gift.data;

import android.text.TextUtils;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.main.data.Data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class Result<T extends Data> {
    static String NAME_PREFIX = "class ";
    private static final String TAG = "Result";
    private T data;

    public Result() {
    }

    /**
     * Type.toString gives names like "class com.a.Foo"; stripping the prefix yields com.a.Foo for
     * Class.forName, while other forms pass through unchanged.
     */
    private static String getClassName(Type type) {
        String className = type.toString();
        if (className.startsWith(NAME_PREFIX)) {
            className = className.substring(NAME_PREFIX.length());
        }
        return className;
    }

    public static <T extends Data> Result<T> failureResult() {
        return new Result<T>();
    }

    @SuppressWarnings("unchecked")
    public static Result errorResult(Type type, String message) {
        Result result = new Result();
        try {
            // Any of these steps can throw, for example on a non-parameterized type, a nested
            // generic argument such as List<Foo>, or a class without a public no-arg constructor.
            Class<?> clazz = Class.forName(getClassName(
                    ((ParameterizedType) type).getActualTypeArguments()[0]));
            result.data = (Data) clazz.newInstance();
        } catch (Exception e) {
            result.data = new Data();
            SLog.e(TAG, "errorResult create error! " + e.toString());
        }

        result.data.setCode(0);
        // Only whether message is empty decides which of the two fixed texts is set.
        if (TextUtils.isEmpty(message)) {
            result.data.setMessage("连接服务器超时，请稍后重试");
        } else {
            result.data.setMessage("服务器繁忙!");
        }
        return result;
    }

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    // data 非空且 data.isSuccess() 为 true 时返回 true，否则返回 false
    public boolean isSuccess() {
        return data != null && data.isSuccess();
    }

    public Result(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{" +
                "data=" + data +
                '}';
    }
}
