package com.unicom.xiaowo.inner.ipflow.model;

/** Stand-in for the China Unicom "xiaowo" flow SDK: one event the SDK reports (what happened, with its result), stamped when made. */
public class FlowRecord {
    private final long mTimestamp = System.currentTimeMillis();
    private String mId;
    private String mStatus;
    private String mAction;
    private String mType;
    private String mResCode;
    private String mPhoneNumber;
    private String mIdKey;
    private String mEventCode;
    private String mEventName;

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setResCode(String resCode) {
        mResCode = resCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setIdKey(String idKey) {
        mIdKey = idKey;
    }

    public void setEventCode(String eventCode) {
        mEventCode = eventCode;
    }

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    @Override
    public String toString() {
        return "id=" + mId + " status=" + mStatus + " action=" + mAction + " type=" + mType
                + " resCode=" + mResCode + " event=" + mEventCode + "/" + mEventName + " ts=" + mTimestamp;
    }
}
