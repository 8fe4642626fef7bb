package com.bratevik.outlet;

/**
 * The requests of the svc module (module type 4), under the names the app uses. Each is the
 * matching request of OutletRequests, which holds the wire layout.
 */
public class SvcRequest {

    /** Data for one svc app, to a receiver (type and id; 0 and 0 for the app's server). */
    public static class SvcDataReq extends OutletRequests.LoginRequest {
        public SvcDataReq(int appId, long receiverType, long receiverId, byte[] msg) {
            super(appId, receiverType, receiverId, msg);
        }
    }

    /** Subscribes to the data of the given svc apps. */
    public static class SvcSubscribeReq extends OutletRequests.ChoiceRequest {
        public SvcSubscribeReq(int[] appIds) {
            super(appIds);
        }
    }

    /** Ends the subscription to the given svc apps. */
    public static class SvcCancelSubscribeReq extends OutletRequests.IdListRequest {
        public SvcCancelSubscribeReq(int[] appIds) {
            super(appIds);
        }
    }

    /** A user group: its type and id. */
    public static class UserGroupIdAndType {
        public long mGroupType;
        public long mGroupId;
    }

    private static OutletRequests.Segment[] segments(UserGroupIdAndType[] groups) {
        int n = groups == null ? 0 : groups.length;
        OutletRequests.Segment[] out = new OutletRequests.Segment[n];
        for (int i = 0; i < n; i++) {
            if (groups[i] != null) {
                out[i] = new OutletRequests.Segment();
                out[i].begin = groups[i].mGroupType;
                out[i].end = groups[i].mGroupId;
            }
        }
        return out;
    }

    /** Joins user groups, so that data sent to them arrives here. */
    public static class SvcJoinGroupReq extends OutletRequests.SegmentBatchRequest {
        public SvcJoinGroupReq(UserGroupIdAndType[] groups) {
            super(segments(groups));
        }
    }

    /** Leaves user groups. */
    public static class SvcLeaveGroupReq extends OutletRequests.SegmentListRequest {
        public SvcLeaveGroupReq(UserGroupIdAndType[] groups) {
            super(segments(groups));
        }
    }

    /** A text chat message of channel sid / sub channel ssid through the text chat svc app. */
    public static class SvcTextChatReq extends OutletRequests.ClientInfoRequest {
        public SvcTextChatReq(int svcId, long sid, long ssid, int length, String msg) {
            super(svcId, sid, ssid, length, msg);
        }

        public void setExtInfo(int key, byte[] value) {
            putExtraBlob(key, value);
        }
    }
}
