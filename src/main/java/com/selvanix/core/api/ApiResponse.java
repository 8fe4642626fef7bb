/*
 * Holds one server reply: a text status, a message, a numeric state and a Gson JsonElement
 * payload. Success means the status is exactly "ok". Static factories build failed replies from an
 * exception or a message, and failIfNull turns a reply without a payload into a failure.
 */
package com.selvanix.core.api;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    private static final long serialVersionUID = 7244092548780513597L;

    public static final int ERROR_REFRESH_TOKEN_EXPIRE = 12004;

    public static final int ERROR_USER_CHANGE_PASSWORD = 12002;

    public static final int ERROR_TOKEN_NEED_FRESH = 12006;

    private String status;

    private String message;

    private int state;

    private JsonElement data;

    public static ApiResponse getFailedResponse(Exception e) {
        ApiResponse response = new ApiResponse();
        response.status = "failed";
        // The exception's message can be null. State stays 0 and data stays null in replies built
        // here.
        response.message = e.getMessage();
        return response;
    }

    public static ApiResponse getFailedResponse(String message) {
        ApiResponse response = new ApiResponse();
        response.status = "failed";
        response.message = message;
        return response;
    }

    /**
     * Marks the response failed when data is null or JSON null. State and data are
     * left unchanged.
     */
    public void failIfNull() {
        if(data == null || data.isJsonNull()) {
            status = "failed";
            message = "response is null";
        }
    }

    public JsonElement getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The comparison is case-sensitive and null-safe, so a null status or "OK" counts as not
     * successful.
     */
    public boolean isSuccess() {
        return "ok".equals(status);
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
