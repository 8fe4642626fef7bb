/*
 * Room jump payload: parseParams fills owner, room id and room type from the push JSON's params
 * object, process logs them and launches the home activity through JumpData.jump, and enterRoom
 * asks the voice-room provider to enter the room once a fragment host is available.
 */
package com.duowan.makefriends.push.data;

import android.content.Context;
import android.os.Parcel;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpRoomData extends JumpData {

    public long owner;
    public long roomId;
    public int roomType;

    public JumpRoomData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * corrupts the restored object.
     */
    protected JumpRoomData(Parcel in) {
        pushId = in.readString();
        owner = in.readLong();
        roomId = in.readLong();
        roomType = in.readInt();
    }

    public static final Creator<JumpRoomData> CREATOR = new Creator<JumpRoomData>() {
        @Override
        public JumpRoomData createFromParcel(Parcel in) {
            return new JumpRoomData(in);
        }

        @Override
        public JumpRoomData[] newArray(int size) {
            return new JumpRoomData[size];
        }
    };

    /**
     * pushId is stored by jump before the object is parceled, so it travels with the intent.
     */
    public void process(Context context, JSONObject jsonObject, String pushId) throws JSONException {
        parseParams(jsonObject);
        SLog.info("Attention_JumpRoom", "process() called with: owner = [" + owner + "], roomId = [" + roomId + "], roomType = [" + roomType + "]");
        super.jump(context, pushId);
    }

    /**
     * Each key is required: a missing params object or key throws JSONException, and fields
     * assigned before the failing key keep their new values.
     */
    public void parseParams(JSONObject jsonObject) throws JSONException {
        owner = jsonObject.getJSONObject("params").getLong("owner");
        roomId = jsonObject.getJSONObject("params").getLong("roomId");
        roomType = jsonObject.getJSONObject("params").getInt("roomType");
    }

    @Override
    public int getJumpType() {
        // The value put as the jumpType extra by JumpData.jump.
        return 7;
    }

    /**
     * Does nothing when the network is down or support is null; any exception from the provider is
     * logged, not rethrown.
     */
    public void enterRoom(IFragmentSupport support) {
        try {
            if (NetworkUtils.isNetworkAvailable() && support != null) {
                IVoiceRoomProvider service = Transfer.getImpl(IVoiceRoomProvider.class);
                service.entryRoom(support,roomId,false);
            }
        } catch (Exception e) {
            SLog.warn("Attention_JumpRoom","handerJump error:", e);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushId);
        dest.writeLong(owner);
        dest.writeLong(roomId);
        dest.writeInt(roomType);
    }

    @Override
    public String toString() {
        return "JumpRoomData{" +
                "owner='" + owner + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomType='" + roomType + '\'' +
                ", pushId='" + pushId + '\'' +
                '}';
    }
}
