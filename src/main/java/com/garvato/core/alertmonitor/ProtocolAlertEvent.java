/*
 * Protocol alert identified by a maxType and minType pair, which forms the sub-key "max:min" and
 * is appended as two fields to the text form.
 */
package com.garvato.core.alertmonitor;

import org.json.JSONException;

public class ProtocolAlertEvent extends AlertEvent {

    private final int maxType;
    private final int minType;

    public ProtocolAlertEvent(int maxType, int minType, AlertEvent.AlertEventErrorType errorType) {
        super(AlertEventType.PROTOCOL, errorType);
        this.maxType = maxType;
        this.minType = minType;
    }

    @Override
    protected void appendJson(StringBuilder builder) throws JSONException {
        int length = builder.length();
        // Same comma guard as FuncAlertEvent; with maxType 5 and minType 3 the text added after
        // toJson's prefix is "maxType:5,minType:3".
        int commaIndex = length > 0 ? length - 1 : -1;
        if (commaIndex != -1 && builder.charAt(commaIndex) != ',') {
            builder.append(",");
        }
        builder.append("maxType").append(":").append(maxType).append(",");
        builder.append("minType").append(":").append(minType);
    }

    @Override
    public String getSubKey() {
        return String.valueOf(maxType) + ":" + String.valueOf(minType);
    }
}
