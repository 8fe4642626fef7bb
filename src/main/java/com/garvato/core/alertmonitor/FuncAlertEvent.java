/*
 * Function alert tied to a UgcFunction, whose name serves as the sub-key and is appended to the
 * text form as function:NAME.
 */
package com.garvato.core.alertmonitor;

import org.json.JSONException;

public class FuncAlertEvent extends AlertEvent {

    public enum UgcFunction {
        RECORD_VIDEO,
        PLAY_VIDEO,
        PRIVATE_MSG,
        UPLOAD_VIDEO,
        EDIT_VIDEO,
        RECORD_AUDIO,
        UPLOAD_LOG,
    }

    private UgcFunction function;

    public FuncAlertEvent(UgcFunction function, AlertEvent.AlertEventErrorType errorType) {
        super(AlertEventType.FUNCTION, errorType);
        this.function = function;
    }

    @Override
    public String getSubKey() {
        return function.name();
    }

    @Override
    protected void appendJson(StringBuilder builder) throws JSONException {
        // A comma is added only when the builder is non-empty and does not already end in one.
        // After toJson's prefix it already ends in a comma, so none is added.
        int length = builder.length();
        int commaIndex = length > 0 ? length - 1 : -1;
        if (commaIndex != -1 && builder.charAt(commaIndex) != ',') {
            builder.append(",");
        }
        builder.append("function").append(":").append(function.name());
    }
}
