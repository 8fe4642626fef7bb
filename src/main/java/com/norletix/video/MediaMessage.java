/*
 * Decodes byte arrays into typed message records and renders them as readable text. Most nested
 * classes extend MediaRecord: the constructor stores the record's code from MsgCodes in the
 * inherited value field, and unmarshall calls super.unmarshall(data) first, then takes the payload
 * fields with the inherited pop helpers in one fixed order. Some records build nested holders
 * while decoding: StreamStatMap, SubStreamConfig, ChannelConfig, TextItem and StreamConfig. Those
 * holders have no decoding logic of their own. Timestamp is the one record that also writes itself
 * out, through marshall. The remaining nested classes only hold int constants.
 */
package com.norletix.video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMessage
{
	/**
	 * These four are static but not final. LoginResult and LoginInfo read STATE_0 in their field
	 * initializers, so a new record starts with whatever STATE_0 holds when it is constructed,
	 * which is 0 unless something has reassigned it.
	 */
	public static int STATE_0 = 0;
	public static int STATE_1 = 1;
	public static int STATE_2 = 2;
	public static int STATE_3 = 3;
	/**
	 * A record that carries a module number, a message id and an opaque byte payload, which is
	 * kept as raw bytes and not interpreted.
	 */
	public static class ModuleMsg extends MediaRecord
	{
		public int module = 0;
		public int msgId = 0;
		public byte[] data;
		
		public ModuleMsg()
		{
			value = MsgCodes.MSG_MODULE;
		}
		/**
		 * The parameter named data hides the field of the same name, so the last step has to write
		 * this.data. A plain data = popBytes32() would overwrite the local parameter and leave the
		 * field null. Values are taken in the order of these calls: module, msgId, then the
		 * 32-bit-length byte block.
		 */
		public void unmarshall(byte data[])
		{
			super.unmarshall(data);
			module = popInt();
			msgId = popInt();
			this.data = popBytes32();
		}
		/**
		 * The payload bytes are left out, so module 3 with msgId 7 prints as "module: 3 msgId: 7"
		 * whatever the size of data.
		 */
		public String toString()
		{
			String ret = "";
			ret += "module: " + module + " msgId: " + msgId;
			return ret;
		}
	}
	/**
	 * map has no initializer, so it stays null until a caller assigns it. toString dereferences
	 * it, so a holder whose map was never set throws NullPointerException when printed.
	 */
	public static class IntMapHolder
	{
		public Map<Integer, Integer> map;
		public String toString()
		{
			String ret = "";
			// Each entry is written as key:value followed by a space, so {1=10, 2=20} gives "1:10
			// 2:20 " with a trailing space. The order follows the assigned map's own iteration
			// order, which a HashMap does not fix.
			for (Map.Entry<Integer, Integer> e : map.entrySet())
			{
				ret += e.getKey() + ":" + e.getValue() + " ";
			}
			
			return ret;
		}
	}
    /**
     * A per-stream rate record: a 64-bit stream id followed by two ints.
     */
    public static class StreamRate extends MediaRecord
    {
        public long streamId = 0;
        public int bitRate = 0;
        public int frameRate = 0;
        
        public StreamRate() {
            value = MsgCodes.MSG_STREAM_RATE;
        }
        
        /**
         * streamId is taken with popInt64 before the two ints, in the same way as the other
         * stream-keyed records in this file.
         */
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            streamId = popInt64();
            bitRate = popInt();
            frameRate = popInt();
        }
        
        public String toString() {
            String ret = "streamId: " + streamId + " bitRate: " + bitRate + " frameRate: " + frameRate;
            return ret;
        }
    }
    
    /**
     * Pairs a stream id with a single int reason code, which is kept as the raw number.
     */
    public static class StreamReason extends MediaRecord {
        public long streamId = 0;
        public int reason = 0;
        public StreamReason() {
            value = MsgCodes.MSG_STREAM_REASON;
        }
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            streamId = popInt64();
            reason = popInt();
        }
        
        public String toString() {
            String ret = "streamId: " + streamId + " reason: " + reason;
            return ret;
        }
    }
/**
 * A stream quality sample: the stream id, then five ints.
 */
public static class StreamQuality extends MediaRecord {
    public long streamId = 0;
    public int bitRate = 0;
    public int frameRate = 0;
    public int decodeRate = 0;
    public int width = 0;
    public int height = 0;
    public StreamQuality() {
        value = MsgCodes.MSG_STREAM_QUALITY;
    }
    
    /**
     * The order is streamId, bitRate, frameRate, decodeRate, width, height. Moving any popInt call
     * shifts every later value into the wrong field.
     */
    public void unmarshall(byte data[]) {
        super.unmarshall(data);
        streamId = popInt64();
        bitRate = popInt();
        frameRate = popInt();
        decodeRate = popInt();
        width = popInt();
        height = popInt();
    }
    
    public String toString() {
        String ret = "streamId: " + streamId + " bitRate: " + bitRate + " frameRate: " + frameRate
                    + " decodeRate: " + decodeRate + " width " + width + " height " + height;
        return ret;
    }
}

/**
 * Playback counters for one stream: the stream id, then five ints.
 */
public static class PlayStats extends MediaRecord {
    public long streamId = 0;
    public int bitRate = 0;
    public int frameRate = 0;
    public int playCnt = 0;
    public int lossCnt = 0;
    public int discardCnt = 0;
    
    public PlayStats() {
        value = MsgCodes.MSG_PLAY_STATS;
    }
    
    /**
     * The order is streamId, bitRate, frameRate, playCnt, lossCnt, discardCnt.
     */
    public void unmarshall(byte data[]) {
        super.unmarshall(data);
        streamId = popInt64();
        bitRate = popInt();
        frameRate = popInt();
        playCnt = popInt();
        lossCnt = popInt();
        discardCnt = popInt();
    }
    
    public String toString() {
        String ret = "streamId: " + streamId + " frameRate "+ frameRate + " playCnt: " + playCnt + " lossCnt: " + lossCnt + " discardCnt " + discardCnt;
        return ret;
    }
}

/**
 * Per-app configuration: an app id and an int-to-int map.
 */
public static class AppConfig extends MediaRecord {
    public int appId = 0;
    public Map<Integer, Integer> configMap = new HashMap<Integer, Integer>();
    
    /**
     * The constructor is package-private, so only code in com.norletix.video can create AppConfig.
     */
    AppConfig() {
        value = MsgCodes.MSG_APP_CONFIG;
    }
    
    public void unmarshall(byte data[]) {
        super.unmarshall(data);
        appId = popInt();
        // popMap hands back the map that is stored, and the initial empty HashMap is replaced
        // rather than added to. That empty map is only seen on a record that was never
        // unmarshalled.
        configMap = popMap(Integer.class, Integer.class);
    }
    
    /**
     * Only appId is printed. The contents of configMap do not appear in the text.
     */
    public String toString() {
        String ret = "appid:" + appId;
        return ret;
    }
}

/**
 * App status pair. The constructor is package-private, so AppStatus objects can only be created
 * from com.norletix.video.
 */
public static class AppStatus extends MediaRecord {
    public int appId = 0;
    public int status = 0;
    
    AppStatus() {
        value = MsgCodes.MSG_APP_STATUS;
    }
    
    public void unmarshall(byte data[]) {
        super.unmarshall(data);
        appId = popInt();
        status = popInt();
    }
    
    public String toString() {
        return "appId: " + appId + " status: " + status;
    }
}

/**
 * User status record: an id, two extra ints and the status.
 */
public static class UserStatus extends MediaRecord  {
    public long uid = 0;
    public int extra1 = 0;
    public int extra2 = 0;
    public int status = 0;
    public UserStatus() {
        value = MsgCodes.MSG_USER_STATUS;
    }
    
    /**
     * uid is read with popInt2Long, the helper this file uses for every uid, sid and subSid.
     * Stream and group ids use popInt64 instead. extra1 and extra2 sit between uid and status, so
     * they must be consumed even though toString ignores them.
     */
    public void unmarshall(byte data[]) {
        super.unmarshall(data);
        uid = popInt2Long();
        extra1 = popInt();
        extra2 = popInt();
        status = popInt();
    }
    
    public String toString() {
        String ret = "uid: " + uid + ", status: "+ status;
        return ret;
    }
}

/**
 * Links a user to a group and a stream, along with two maps that hold an int value and a string
 * value for each int key.
 */
public static class UserStreamInfo extends MediaRecord  {
    public long uid = 0;
    public long userGroupId = 0;
    public long streamId = 0;
    
    public Map<Integer, Integer> statMap = new HashMap<Integer, Integer>();
    public Map<Integer, String> stringMap = new HashMap<Integer, String>();
    
    UserStreamInfo() {
        value = MsgCodes.MSG_USER_STREAM;
    }
    
    public void unmarshall(byte data[]) {
        super.unmarshall(data);
        uid = popInt2Long();
        userGroupId = popInt64();
        streamId = popInt64();
        // Clearing before the replacement empties the map objects from the previous decode. A
        // caller that kept a reference to the old statMap or stringMap therefore sees it empty and
        // not stale. The fields then point at the new maps that popMap returns.
        statMap.clear();
        stringMap.clear();
        statMap = popMap(Integer.class, Integer.class);
        stringMap = popMap(Integer.class, String.class);
    }
    
    /**
     * For uid 5, group 1, stream 9 with statMap {2=3} and stringMap {4="x"}, this gives: uid:5
     * userGroupId:1 streamId:9 2:3, 4:"x", and every entry ends with a comma.
     */
    public String toString() {
        String ret = "uid:" + uid + " userGroupId:" + userGroupId + " streamId:" + streamId;
        for(Map.Entry<Integer, Integer> e : statMap.entrySet()) {
        	ret += " " + e.getKey() + ":" + e.getValue() + ",";
        }
        for(Map.Entry<Integer, String> e : stringMap.entrySet()) {
        	ret += " " + e.getKey() + ":\"" + e.getValue() + "\",";
        }
        return ret;
    }
}

    /**
     * Carries a single int, lowDelayMode. The constructor is package-private.
     */
    public static class LowDelayMode extends MediaRecord
    {
        public int lowDelayMode = 0;
        
        LowDelayMode()
        {
            value = MsgCodes.MSG_LOW_DELAY;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            lowDelayMode = popInt();
        }
        
        public String toString() {
            return "lowDelayMode " + lowDelayMode;
        }
    }
    
    /**
     * bpm and power have no explicit initializer, so they are 0 until unmarshall sets them.
     */
    public static class HeartRateReport extends MediaRecord
    {
        public int bpm;
        public int power;
        
        public HeartRateReport()
        {
            value = MsgCodes.MSG_HEART_RATE;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            bpm = popInt();
            power = popInt();
        }
        
        public String toString() {
            String ret = "bpm: " + bpm + "; power: " + power;
            return ret;
        }
    }
    
    /**
     * Diagnostic results keyed by a Byte, decoded through popMap with Byte.class as the key type.
     */
    public static class DiagnoseResult extends MediaRecord {
        public Map<Byte, Integer> diagnoseMap = new HashMap<Byte, Integer>();
        public DiagnoseResult() {
            value = MsgCodes.MSG_DIAGNOSE;
        }

        public void unmarshall(byte data[]) {
           super.unmarshall(data);
           this.diagnoseMap = popMap(Byte.class, Integer.class);
        }

        public String toString() {
           String ret = "mapDiagnoseRes: (";
           // An empty map prints "mapDiagnoseRes: ()". Entries {1=5} print "mapDiagnoseRes: (
           // 1:5,)".
           for(Map.Entry<Byte, Integer> e : this.diagnoseMap.entrySet()) {
              ret += " " + e.getKey() + ":" + e.getValue() + ",";
           }
           ret += ")";
           return ret;
        }
    }
    
    /**
     * A single int volume value.
     */
    public static class VolumeNotify extends MediaRecord
    {
        public int volume = 0;
        public VolumeNotify()
        {
            value = MsgCodes.MSG_VOLUME_NOTIFY;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            volume = popInt();
        }

        public String toString() {
            String ret = "volume: " + volume;
            return ret;
        }
    }

	/**
	 * A record with no payload fields. unmarshall only delegates to MediaRecord, and toString
	 * always returns an empty string.
	 */
	public static class EmptyMsg extends MediaRecord
    {
        EmptyMsg()
        {
            value = MsgCodes.MSG_EMPTY;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
        }
        
        public String toString() {
            String ret = "";
            return ret;
        }

    }

    /**
     * Volume for one user: a uid taken with popInt2Long, then an int.
     */
    public static class VolumeReport extends MediaRecord {
        public long uid = 0;
        public int volume = 0;
        public VolumeReport() {
            value = MsgCodes.MSG_VOLUME_REPORT;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
            volume = popInt();
        }
        
        public String toString() {
            String ret = "uid: " + uid + "volume: " + volume;
            return ret;
        }
    }
    
    /**
     * Error report: a uid followed by an int error type, which is kept as the raw number.
     */
    public static class ErrorReport extends MediaRecord {
        public long uid = 0;
        public int errorType = 0;
        public ErrorReport() {
            value = MsgCodes.MSG_ERROR_REPORT;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
            errorType = popInt();
        }

        public String toString() {
            String ret = "uid: " + uid + "errorType: " + errorType;
            return ret;
        }
    }
    
	/**
	 * A single int command code. Nothing here maps the number to an action.
	 */
	public static class CommandMsg extends MediaRecord {
        public int command = 0;
        public CommandMsg() {
            value = MsgCodes.MSG_COMMAND;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            command = popInt();
        }
        
        public String toString() {
            String ret = "command: " + command;
            return ret;
        }
    }
    
    /**
     * A relayed message: an id, a sender number, two channel ids and an opaque byte payload.
     */
    public static class MessageRelay extends MediaRecord {
        public int msgId = 0;
        public int from = 0;
        public long sid = 0;
        public long subSid = 0;
        public byte[] data;
        
        
        public MessageRelay() {
            value = MsgCodes.MSG_RELAY;
        }
        
        /**
         * The order is msgId, from, sid, subSid, then the byte block. As in ModuleMsg, the field
         * needs this.data because the parameter has the same name.
         */
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            msgId = popInt();
            from = popInt();
            sid = popInt2Long();
            subSid = popInt2Long();
            this.data = popBytes32();
        }
        
        /**
         * Only the four numeric fields are printed. The relayed bytes are left out.
         */
        public String toString() {
            String ret = "msgId: " + msgId + " from: " + from + " sid: " + sid + " subSid: " + subSid;
            return ret;
        }
    }
    
    /**
     * Same layout as UidReport, a single uid, but with a different code, so only the value field
     * tells the two apart.
     */
    public static class UidNotify extends MediaRecord
    {
        public long uid = 0;
        
        public UidNotify() {
            value = MsgCodes.MSG_UID_NOTIFY;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
        }
        
        public String toString() {
            String ret = "uid: " + uid;
            return ret;
        }
    }
    
    /**
     * Has the same payload as UidNotify but is tagged MSG_UID_REPORT.
     */
    public static class UidReport extends MediaRecord {
        public long uid = 0;
        public UidReport() {
            value = MsgCodes.MSG_UID_REPORT;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
        }
        
        public String toString() {
            String ret = "uid: " + uid;
            return ret;
        }
    }
    
    /**
     * Two ids read one after the other with popInt2Long. This is the same payload layout as UidSid
     * further down, but this record sets its code.
     */
    public static class UidSidReport extends MediaRecord {
        public long uid = 0;
        public long sid = 0;
        public UidSidReport() {
            value = MsgCodes.MSG_UID_SID;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
            sid = popInt2Long();
        }
        
        public String toString() {
            String ret = "uid: " + uid + " sid: " + sid;
            return ret;
        }
    }
    
    /**
     * The outcome of a login: a logined state int, an address stored as a raw int, and a port read
     * with popShort.
     */
    public static class LoginResult extends MediaRecord
    {
        public int logined = STATE_0;
        public int ip = 0;
        public short port = 0;
        
        public LoginResult() {
            value = MsgCodes.MSG_LOGIN_RESULT;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            logined = popInt();
            ip = popInt();
            // port is a signed Java short, so a port above 32767 is stored and printed as a
            // negative number. For example 40000 becomes 40000 - 65536 = -25536. ip is printed as
            // a plain int and not in dotted form.
            port = popShort();
        }
        
        public String toString() {
            String ret = "logined: " + logined + " ip: " + ip + " port: " + port;
            return ret;
        }
    }
    
    /**
     * Extends the LoginResult layout with an appId read first and a channelId read last. Between
     * them are logined, ip and the short port.
     */
    public static class LoginInfo extends MediaRecord {
        public int appId = 0;
        public int logined = STATE_0;
        public int ip = 0;
        public short port = 0;
        public int channelId = 0;

        public LoginInfo() {
            value = MsgCodes.MSG_LOGIN_INFO;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            logined = popInt();
            ip = popInt();
            port = popShort();
            channelId = popInt();
        }

        public String toString() {
            String ret = "appId: " + appId + " logined: " + logined
                    + " ip: " + ip + " port: " + port + " channelId: "
                    + channelId;
            return ret;
        }
    }


    /**
     * Volume of one user: a uid, then an int volume.
     */
    public static class UserVolume extends MediaRecord {
        public long uid = 0;
        public int volume = 0;
        public UserVolume() {
            value = MsgCodes.MSG_USER_VOLUME;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
            volume = popInt();
        }
        
        public String toString() {
            String ret = "uid: " + uid + " volume: " + volume;
            return ret;
        }
    }
    
    /**
     * Publish details: a publish id, stream and group ids, and a map of Byte keys to Integer
     * values.
     */
    public static class PublishInfo extends MediaRecord
    {
        public int publishId = 0;
        public long streamId = 0;
        public long userGroupId = 0;
        public Map<Byte, Integer> metaDatas = new HashMap<Byte, Integer>();
        
        public PublishInfo()
        {
            value = MsgCodes.MSG_PUBLISH_INFO;
        }

        /**
         * The order is publishId, streamId, userGroupId, then the map. PublishMetaInfo below holds
         * the same fields in the reverse order, so the two records cannot share decoding code.
         */
        public void unmarshall(byte data[])
        {
            super.unmarshall(data);
            publishId = popInt();
            streamId = popInt64();
            userGroupId = popInt64();
            metaDatas = popMap(Byte.class, Integer.class);
        }
        
        public String toString() {
            String ret = "publishId: " + publishId + " streamId: " + streamId + " userGroupId: " + userGroupId + " metaDatas: (";
            for(Map.Entry<Byte, Integer> e : metaDatas.entrySet()) {
                ret += " " + e.getKey() + ":" + e.getValue() + ",";
            }
            ret += ")";
            return ret;
        }
    }

    /**
     * Same fields as PublishInfo, but read as userGroupId, streamId, then publishId, before the
     * Byte-to-Integer map.
     */
    public static class PublishMetaInfo extends MediaRecord
    {
        public long userGroupId = 0;
        public long streamId = 0;
        public int publishId = 0;
        public Map<Byte, Integer> metaDatas = new HashMap<Byte, Integer>();
        
        public PublishMetaInfo()
        {
            value = MsgCodes.MSG_PUBLISH_META;
        }

        public void unmarshall(byte data[])
        {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
            publishId = popInt();
            metaDatas = popMap(Byte.class, Integer.class);
        }
        
        public String toString() {
            String ret = "userGroupId: " + userGroupId + " streamId: " + streamId + " publishId: " + publishId + " metaDatas: (";
            for(Map.Entry<Byte, Integer> e : metaDatas.entrySet()) {
                ret += " " + e.getKey() + ":" + e.getValue() + ",";
            }
            ret += ")";
            return ret;
        }
    }


    /**
     * A group id and a stream id, both taken with popInt64.
     */
    public static class UserGroupStream extends MediaRecord {
        public long userGroupId = 0;
        public long streamId = 0;
        public UserGroupStream() {
            value = MsgCodes.MSG_USER_GROUP_STREAM;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
        }
        
        public String toString() {
            String ret = "userGroupId: " + userGroupId + " streamId: " + streamId;
            return ret;
        }
    }
    
    /**
     * Per-user loss record: appId, a uid read with popInt2Long, then the int plr.
     */
    public static class UserLossInfo extends MediaRecord {
        public int appId = 0;
        public long uid = 0;
        public int plr = 0;
        public UserLossInfo() {
            value = MsgCodes.MSG_USER_LOSS;
        }
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            uid = popInt2Long();
            plr = popInt();
        }
        
        public String toString() {
            String ret = "appId: " + appId + " uid: " + uid + " plr: " + plr;
            return ret;
        }
    }
    
    /**
     * An appId, a subSid read with popInt2Long, and hasVideo as an int. The int is kept raw and
     * not turned into a boolean.
     */
    public static class SubVideoInfo extends MediaRecord {
        public int appId = 0;
        public long subSid = 0;
        public int hasVideo = 0;
        public SubVideoInfo() {
            value = MsgCodes.MSG_SUB_VIDEO;
        }
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            subSid = popInt2Long();
            hasVideo = popInt();
        }

        public String toString() {
            String ret = "appId: " + appId + " subSid: " + subSid + " hasVideo: " + hasVideo;
            return ret;
        }
    }
    
    /**
     * An app id with an int-to-int map. The map field has no access modifier, so only code in
     * com.norletix.video can read it.
     */
    public static class CodeRateMap extends MediaRecord {
        public int appId = 0;
        Map<Integer, Integer> codeRateMap = new HashMap<Integer, Integer>();
        public CodeRateMap() {
            value = MsgCodes.MSG_CODE_RATE_MAP;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            codeRateMap = popMap(Integer.class, Integer.class);
        }
        
        /**
         * Only the map's size is printed. A map with three entries under appId 2 gives "appId: 2
         * codeRateSize 3".
         */
        public String toString() {
            String ret = "appId: " + appId + " codeRateSize " + codeRateMap.size();
            return ret;
        }
    }
    
    /**
     * Three ints read in the order appId, codeRate, result.
     */
    public static class CodeRateResult extends MediaRecord {
        public int appId = 0;
        public int codeRate = 0;
        public int result = 0;
        public CodeRateResult() {
            value = MsgCodes.MSG_CODE_RATE_RESULT;   
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            codeRate = popInt();
            result = popInt();
        }
        
        public String toString() {
            String ret = "appId: " + appId + " codeRate: " + codeRate + " result: " + result;
            return ret;
        }
    }
    /**
     * Two channel ids read with popInt2Long, then an int state.
     */
    public static class SubStateReport extends MediaRecord {
        public long sid = 0;
        public long subSid = 0;
        public int state = 0;
        public SubStateReport() {
            value = MsgCodes.MSG_SUB_STATE;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            sid = popInt2Long();
            subSid = popInt2Long();
            state = popInt();
        }
        
        public String toString() {
            String ret = "sid: " + sid + " subSid: " + subSid + " state: " + state;
            return ret;
        }
    }
    
    /**
     * Same layout as SubStateReport, but tagged MSG_SUB_STATE_NOTIFY, and its second id field is
     * spelled subsid.
     */
    public static class SubStateNotify extends MediaRecord {
        public long sid = 0;
        public long subsid = 0;
        public int state = 0;
        public SubStateNotify() {
            value = MsgCodes.MSG_SUB_STATE_NOTIFY;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            sid = popInt2Long();
            subsid = popInt2Long();
            state = popInt();
        }
        
        public String toString() {
            String ret = "sid: " + sid + " subsid: " + subsid + " state: " + state;
            return ret;
        }
    }
    
    /**
     * A single int state.
     */
    public static class StateReport extends MediaRecord
    {
        public int state = 0;
        public StateReport() {
            value = MsgCodes.MSG_STATE_REPORT;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            this.state = popInt();
        }
        
        public String toString() {
            String ret = "state: " + state;
            return ret;
        }
    }
    
    /**
     * A group id and a stream id, both read with popInt64. This is the same layout as
     * UserGroupStream under a different code.
     */
    public static class GroupStream extends MediaRecord {
        public long groupId = 0;
        public long streamId = 0;
        public GroupStream() {
            value = MsgCodes.MSG_GROUP_STREAM;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            groupId = popInt64();
            streamId = popInt64();
        }
        
        public String toString() {
            String ret = "groupId: " + groupId + " streamId: " + streamId;
            return ret;
        }
    }
    /**
     * Receive statistics for an app: five ints read in the order appId, recvNum, recvRange, rtt,
     * result.
     */
    public static class RecvStats extends MediaRecord {
        public int appId = 0;
        public int recvNum = 0;
        public int recvRange = 0;
        public int rtt = 0;
        /**
         * result starts at -1, not 0 like the other fields, so a record that was never
         * unmarshalled shows result -1.
         */
        public int result = -1;
        public RecvStats() {
            value = MsgCodes.MSG_RECV_STATS;
        }
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            recvNum = popInt();
            recvRange = popInt();
            rtt = popInt();
            result = popInt();
        }

        public String toString() {
            String ret = "appId: " + appId + " recvNum: " + recvNum + " recvRange: " + recvRange + " rtt: " + rtt
                         + " result: " + result;
            return ret;
        }
    }
    
    /**
     * An app id and two strings, each read with popString32. Both strings start empty, so a record
     * that was never unmarshalled prints two blank values.
     */
    public static class ProgramInfo extends MediaRecord {
        public int appId = 0;
        public String businessId = "";
        public String programId = "";

        public ProgramInfo() {
            value = MsgCodes.MSG_PROGRAM;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            businessId = popString32();
            programId = popString32();
        }

        public String toString() {
            String ret = "appId: " + appId + " businessId:" + businessId + " programId:" + programId;
            return ret;
        }
    }
    /**
     * appId, a uid read with popInt2Long, then an int bitrate.
     */
    public static class BitrateReport extends MediaRecord {
        public int appId = 0;
        public long uid = 0;
        public int bitrate = 0;
        public BitrateReport() {
            value = MsgCodes.MSG_BITRATE;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            uid = popInt2Long();
            bitrate = popInt();
        }

        public String toString() {
            String ret = "appId: " + appId + " uid:" + uid + " bitrate:" +bitrate;
            return ret;
        }
     }

    /**
     * A single int stamp. This is the only record here that overrides marshall, so it can be
     * encoded as well as decoded.
     */
    public static class Timestamp extends MediaRecord {
        public int stamp = 0;
        public Timestamp() {
           value = MsgCodes.MSG_TIMESTAMP;
        }
        
        /**
         * stamp is pushed before super.marshall() is called, and the bytes that super.marshall()
         * returns are handed back unchanged.
         */
        public byte[] marshall() {
           pushInt(stamp);
           return super.marshall();
        }
        
        public void unmarshall(byte data[]) {
           super.unmarshall(data);
           stamp = popInt();
        }

        public String toString() {
           String ret = "stamp: " + stamp;
           return ret;
        }
    }

    /**
     * Statistics for one user: a type, the uid, a general int-to-int map, and a map from each
     * stream id to its own int-to-int map. statType is stored as the raw int read from the data.
     */
    public static class StatReport extends MediaRecord {
        public static final int STAT_TYPE_0 = 0;
        public static final int STAT_TYPE_1 = 1;
        public static final int STAT_TYPE_2 = 2;
        public static final int STAT_TYPE_3 = 3;
        public int statType = 0;
        public long uid = 0;
        public Map<Integer, Integer> statMap = new HashMap<Integer, Integer>();
        public Map<Long, StreamStatMap> streamMap = new HashMap<Long, StreamStatMap>();
        
        public StatReport() {
            value = MsgCodes.MSG_STAT_REPORT;
        }
        
        /**
         * The layout is statType, uid, the general map, then a stream count followed by that many
         * pairs of a 64-bit stream id and a map. With a count of 2, the loop reads id A, map A, id
         * B, map B, and stores two entries.
         */
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            statType = popInt();
            uid = popInt2Long();
            statMap = popMap(Integer.class, Integer.class);
            // The count comes from the data itself. A value of zero or below skips the loop, and
            // streamMap is left as it was.
            int streamCount = popInt();
            for(int i = 0; i < streamCount; ++i) {
                StreamStatMap tempStatMap = new StreamStatMap();
                long streamId = popInt64();
                tempStatMap.dataMap = popMap(Integer.class, Integer.class);
                // streamMap is not cleared at the start of unmarshall. Entries from an earlier
                // decode on the same object stay in it, and a repeated stream id replaces the
                // entry stored under that key.
                streamMap.put(streamId, tempStatMap);
            }
        }

        /**
         * Produces text like "statType 1 uid 5 statMap(3:4 ) streamMap(9:dataMap[1:2 ]  ) ". Each
         * stream's part comes from StreamStatMap.toString, which adds its own trailing space.
         */
        public String toString() {
            String ret = "statType " + statType + " uid " + uid + " statMap(";
            for(Map.Entry<Integer, Integer> e : statMap.entrySet()) {
                ret += e.getKey() + ":" + e.getValue() + " " ;
            }
            ret += ") streamMap(";
            
            for(Map.Entry<Long,StreamStatMap> e1 : streamMap.entrySet()) {
                ret += e1.getKey() + ":" + e1.getValue().toString() + " ";
            }
            ret += ") ";
            return ret;
        }

    }
    /**
     * Holds the per-stream int-to-int map that StatReport builds for each stream id. The holder
     * does no decoding itself.
     */
    public static class StreamStatMap {
        public Map<Integer, Integer> dataMap = new HashMap<Integer, Integer>();
        public String toString() {
            String ret = "dataMap[";
            for(Map.Entry<Integer, Integer> r : dataMap.entrySet()) {
                ret += r.getKey() + ":" + r.getValue() + " ";
            }
            ret += "] ";
            return ret;
        }
    }
    /**
     * A stream id followed by an int-to-int metadata map, which replaces the initial empty map.
     */
    public static class StreamMetaNotify extends MediaRecord {
        public long streamId = 0;
        public Map<Integer, Integer> metaData = new HashMap<Integer, Integer>();
        public StreamMetaNotify() {
            value = MsgCodes.MSG_STREAM_META;
        }
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            streamId = popInt64();
            metaData = popMap(Integer.class, Integer.class);
        }
        
        public String toString() {
            String ret = "streamId: " + streamId + " metaData: (";
            for(Map.Entry<Integer, Integer> e : metaData.entrySet()) {
                ret += " " + e.getKey() + ":" + e.getValue() + ",";
            }
            ret += ")";
            return ret;
        }
    }
    /**
     * A record that is only a string-to-string map. The constructor is package-private.
     */
    public static class StringMapMsg extends MediaRecord {
        public Map<String, String> entries = new HashMap<String, String>();

        StringMapMsg() {
            value = MsgCodes.MSG_STRING_MAP;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            // Clearing first empties the map object from the previous decode, so any outside
            // reference to it becomes empty. The field is then pointed at the map that popMap
            // returns.
            entries.clear();
            entries = popMap(String.class, String.class);
        }
        
        /**
         * Each entry is written as "key: value, ", so {"a"="b"} gives "a: b, ". The order follows
         * HashMap iteration, which is not fixed.
         */
        public String toString() {
            String ret = "";
            for(Map.Entry<String, String> e : entries.entrySet()) {
               ret += e.getKey() + ": " + e.getValue() + ", ";
            }
            return ret;
        }


    }

    /**
     * A stream id, an int status, and a string-to-string map of extra details.
     */
    public static class StreamStatusNotify extends MediaRecord {
        public long streamId = 0;
        public int status = 0;
        public Map<String, String> extraInfo = new HashMap<String, String>();

        public StreamStatusNotify() {
            value = MsgCodes.MSG_STREAM_STATUS;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            streamId = popInt64();
            status = popInt();
            extraInfo = popMap(String.class, String.class);
        }
        
        public String toString() {
            String ret = "streamId: " + streamId + " status: " + status + " extraInfo: (";
            for(Map.Entry<String, String> e : extraInfo.entrySet()) {
                ret += " " + e.getKey() + ":" + e.getValue() + ",";
            }
            ret += ")";
            return ret;
        }
    }

    /**
     * A record with no payload. unmarshall only delegates to MediaRecord, and toString returns the
     * same fixed text whatever the data.
     */
    public static class StartNotify extends MediaRecord {

        public StartNotify() {
            value = MsgCodes.MSG_START;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
        }

        public String toString() {
            String ret = "Start Five.";
            return ret;
        }
    }

    /**
     * config is created once, when the record is constructed, and filled in place. Decoding the
     * same record again overwrites that same StreamConfig object, and a caller holding it sees the
     * new values.
     */
    public static class StreamConfigResp extends MediaRecord {
        public StreamConfig config = new MediaMessage.StreamConfig();
        
        public StreamConfigResp() {
            value = MsgCodes.MSG_STREAM_CONFIG;
        }

        /**
         * Thirteen values are read in this order: param1 to param10 as ints, timestamp with
         * popInt64, then keyData and extraData as two length-prefixed byte blocks.
         */
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            config.param1 = popInt();
            config.param2 = popInt();
            config.param3 = popInt();
            config.param4 = popInt();
            config.param5 = popInt();
            config.param6 = popInt();
            config.param7 = popInt();
            config.param8 = popInt();
            config.param9 = popInt();
            config.param10 = popInt();
            config.timestamp = popInt64();
            config.keyData = popBytes32();
            config.extraData = popBytes32();
        }
    }
    /**
     * Maps a 64-bit stream key to a SubStreamConfig, and each SubStreamConfig holds per-channel
     * settings keyed by channel id.
     */
    public static class StreamConfigMap extends MediaRecord {
        public Map<Long, SubStreamConfig> streamKeyToConfig = new HashMap<Long, SubStreamConfig> ();

        /**
         * The constructor is package-private, so only code in com.norletix.video creates this
         * record.
         */
        StreamConfigMap() {
            value = MsgCodes.MSG_STREAM_CONFIG_MAP;
        }

        /**
         * This is a two-level count-prefixed layout. For each of the streamConfigSize entries it
         * reads a key, subSid, appId and a channel count. For each channel it then reads a channel
         * id, hasVideo and a metadata map. For example, size 1 with channelCount 2 consumes one
         * key block and then two channel blocks before the outer loop ends.
         */
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            int streamConfigSize = popInt();
            for(int i = 0; i < streamConfigSize; ++i) {
                long streamKey = popInt64();
                SubStreamConfig config = new SubStreamConfig();
                config.subSid = popInt2Long();
                config.appId = popInt();
                //channel info
                int channelCount = popInt();
                // A channelCount of zero or below reads no channel blocks, and the next stream key
                // is read at once.
                for(int k = 0; k < channelCount; ++k) {
                    int channelId = popInt();
                    ChannelConfig channelConfig = new ChannelConfig();
                    channelConfig.hasVideo = popInt();
                    channelConfig.metaData = popMap(Integer.class, Integer.class);
                    // If a channel id repeats within one stream, the later ChannelConfig replaces
                    // the earlier one in the HashMap.
                    config.channelConfigs.put(channelId, channelConfig);
                }
                // streamKeyToConfig is not cleared first. Keys from an earlier decode stay, and a
                // repeated key keeps only the last config read for it.
                streamKeyToConfig.put(streamKey, config);
            }
        }
        
        /**
         * The text nests SubStreamConfig.toString and ChannelConfig.toString, so a single entry
         * reads like "streamKeyToConfig[7: subSid 1 appId 2 channelConfigs[0: hasVideo 1
         * metaData[] ] ]".
         */
        public String toString() {
            String ret = "streamKeyToConfig[";
            for(Map.Entry<Long, SubStreamConfig> e : streamKeyToConfig.entrySet()) {
                ret += e.getKey() + ":" + e.getValue().toString() + " ";
            }
            ret += "]";
            return ret;
        }
        
    }

    /**
     * Publish status for an app. The status is read first, then appId and publishId, and subSid
     * last with popInt2Long. This order differs from the order in which the fields are declared.
     */
    public static class PublishStatus extends MediaRecord
    {
        public int status = 0;
        public int appId = 0;
        public int publishId = 0;
        public long subSid = 0;

        PublishStatus() {
            value = MsgCodes.MSG_PUBLISH_STATUS;
        }

        /**
         * The decode order is status, appId, publishId, subSid, which is not the declaration
         * order. Keep it when moving fields around.
         */
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            status = popInt();
            appId = popInt();
            publishId = popInt();
            subSid = popInt2Long();
        }

        public String toString() {
            String ret = "appId: " + appId + " status: " + status + "subSid" + subSid + "publishId" + publishId;
            return ret;
        }
    }
    
    /**
     * A port read with popShort, followed by an int status. As in LoginResult, a port above 32767
     * is held as a negative short.
     */
    public static class PortStatus extends MediaRecord
    {
        public short port = 0;
        public int status = 0;
        
        public PortStatus() {
            value = MsgCodes.MSG_PORT_STATUS;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            port = popShort();
            status = popInt();
        }
        
        public String toString() {
            String ret = " port: " + port + " status: " + status;
            return ret;
        }
    }
    /**
     * Decoded settings for one stream in StreamConfigMap: subSid, appId, and the ChannelConfig for
     * each channel id.
     */
    public static class SubStreamConfig {
        public long subSid = 0;
        public int appId = 0;
        public Map<Integer, ChannelConfig> channelConfigs = new HashMap<Integer, ChannelConfig>();
        
        public String toString() {
            String ret = " subSid " + subSid + " appId " + appId + " channelConfigs[";
            for(Map.Entry<Integer, ChannelConfig> e : channelConfigs.entrySet()) {
                ret += e.getKey() + ":" + e.getValue().toString() + " ";
            }
            ret += "]";
            return ret;
        }
    }
    /**
     * Settings for one channel: hasVideo as a raw int, and an int-to-int metadata map that
     * StreamConfigMap replaces with the result of popMap.
     */
    public static class ChannelConfig {
        public int hasVideo = 0;
        public Map<Integer, Integer> metaData = new HashMap<Integer, Integer>();
        
        public String toString() {
           String ret = " hasVideo " + hasVideo + " metaData[";
           for(Map.Entry<Integer, Integer> e : metaData.entrySet()) {
               ret += e.getKey() + ":" + e.getValue() + " ";
           }
           ret += "]";
           return ret;
        }
    }

    /**
     * Two ints, appId and isNewBroadCastGroup. The second is kept as a raw int flag. The
     * constructor is package-private.
     */
    public static class BroadcastGroupInfo extends MediaRecord {
        public int appId = 0;
        public int isNewBroadCastGroup = 0;

        BroadcastGroupInfo() {
            value = MsgCodes.MSG_BROADCAST;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            isNewBroadCastGroup = popInt();
        }

        public String toString() {
            String ret = "appId: " + appId + " isNewBroadCastGroup: " + isNewBroadCastGroup;
            return ret;
        }
    }

    /**
     * appId, a status read with popShort, then a map from String to Integer. StreamResult below
     * reads the same layout, but this record sets its own code.
     */
    public static class ResCodeStatus extends MediaRecord {
        public int appId = 0;
        public short status = 0;
        public Map<String, Integer> resCode = new HashMap<String, Integer>();
        
        public ResCodeStatus() {
            value = MsgCodes.MSG_RES_CODE;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            status = popShort();
            resCode = popMap(String.class, Integer.class);
        }
        
        public String toString() {
            String ret = "appId " + appId + " status " + status + " resCode(";
            for(Map.Entry<String, Integer> e : resCode.entrySet()) {
                ret += e.getKey() + ":" + e.getValue() + " ";
            }
            ret += ") ";
            return ret;
        }
    }

    /**
     * Dimensions of one video stream: group and stream ids read with popInt64, then width and
     * height as ints.
     */
    public static class VideoSize extends MediaRecord {
        public long userGroupId = 0;
        public long streamId = 0;
        public int width = 0;
        public int height = 0;

        public VideoSize() {
            value = MsgCodes.MSG_VIDEO_SIZE;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
            width = popInt();
            height = popInt();
        }
        
        public String toString() {
            String ret = "userGroupId: " + userGroupId + " streamId: " + streamId
                         + " width: " + width + " height: " + height;
            return ret;
        }
    }

    /**
     * Frame counters for one speaker. Three ids are read with popInt2Long, then four ints in the
     * order playFrameCnt, lossFrameCnt, discardFrameCnt, duration.
     */
    public static class SpeakerFrameStats extends MediaRecord
    {
        public long uid = 0;
        public long subsid = 0;
        public long speakerId = 0;
        public int playFrameCnt = 0;
        public int lossFrameCnt = 0;
        public int discardFrameCnt = 0;
        public int duration = 0;

        SpeakerFrameStats() {
            value = MsgCodes.MSG_SPEAKER_FRAMES;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
            subsid = popInt2Long();
            speakerId = popInt2Long();
            playFrameCnt = popInt();
            lossFrameCnt = popInt();
            discardFrameCnt = popInt();
            duration = popInt();
        }
        public String toString() {
            String ret = "uid: " + uid + " subsid: " + subsid + " speakerid: " + speakerId
                        + " playframecnt: " + playFrameCnt + " lossframecnt: " + lossFrameCnt + " discardframecnt: "
                        + discardFrameCnt + " duration: " + duration;
            return ret;
        }
    }
    /**
     * One entry built by TextItemList: two ids, color and height ints, and raw bytes that toString
     * leaves out.
     */
    public static class TextItem
    {
        public long uid = 0;
        public long sid = 0;
        public int color = 0;
        public int height = 0;
        public byte[] data;
        public String toString(){
            String ret = "uid: " + uid + " sid: " + sid + " color: " + color + " height: " + height;
            return ret;
        }
    }
    /**
     * A count-prefixed list of TextItem entries. The constructor is package-private.
     */
    public static class TextItemList extends MediaRecord {
        public List<TextItem> textItems = new ArrayList<TextItem>();
        TextItemList() {
            value = MsgCodes.MSG_TEXT_ITEMS;
        }
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            // For each of itemCnt entries, five values are read: uid, sid, color, height, then a
            // byte block. A count of zero or below adds nothing.
            int itemCnt = popInt();
            for(int i = 0; i < itemCnt; ++i) {
                TextItem item = new TextItem();
                 item.uid = popInt2Long();
                 item.sid = popInt2Long();
                 item.color = popInt();
                 item.height = popInt();
                 item.data = popBytes32();
                 // Items are appended to the existing list, which is never cleared. Decoding twice
                 // on the same object keeps the first batch followed by the second.
                 textItems.add(item);
            }
        }
        /**
         * Two items print as "textItemCnt: 2 (uid: ...); (uid: ...); ". Each part comes from
         * TextItem.toString, in list order.
         */
        public String toString() {
            String ret = "textItemCnt: " + textItems.size() + " ";
            for(int i = 0; i < textItems.size(); ++i) {
                ret += "(" + textItems.get(i).toString() + "); ";
            }
            return ret;
        
        }
    }
    /**
     * Network counters read as six ints in the order rtt, uplinkSent, uplinkRecv, downlinkSent,
     * downlinkRecv, state. The NET_ constants are package-private.
     */
    public static class NetworkStats extends MediaRecord
    {
        public int rtt = 0;
        public int uplinkSent = 0;
        public int uplinkRecv = 0;
        public int downlinkSent = 0;
        public int downlinkRecv = 0;
        public int state = 0;
        static final int NET_0 = 0;
        static final int NET_1 = 1;
        static final int NET_2 = 2;
        static final int NET_4 = 4;
        NetworkStats() {
            value = MsgCodes.MSG_NET_STATS;
        }

        public void unmarshall(byte data[]) {
            super.unmarshall(data);

            rtt = popInt();
            uplinkSent = popInt();
            uplinkRecv = popInt();
            downlinkSent = popInt();
            downlinkRecv = popInt();
            state = popInt();
            return;
        }
        public String toString() {
            String ret = "rtt: " + rtt + " uplinkSent: " + uplinkSent
                          + " uplinkRecv: " + uplinkRecv
                          + " downlinkSent: " + downlinkSent
                          + " downlinkRecv: " + downlinkRecv
                          + " state: " + state;
            return ret;
        }
    }

    /**
     * A group id and a stream id read with popInt64, then an int type. The type is kept as the raw
     * number.
     */
    public static class TypedStream extends MediaRecord {
        public long userGroupId = 0;
        public long streamId = 0;
        public int type = 0;
        
        public TypedStream() {
            value = MsgCodes.MSG_TYPED_STREAM;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
            type = popInt();
        }
        
        public String toString() {
            String ret = "userGroupId: " + userGroupId + " streamId: " + streamId + " type: " + type;
            return ret;
        }
    }

    /**
     * Two ints read in the order lossRate, then rtt.
     */
    public static class LossRateReport extends MediaRecord
    {
        public int lossRate = 0;
        public int rtt = 0;
        
        public LossRateReport() {
            value = MsgCodes.MSG_LOSS_RATE;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            lossRate = popInt();
            rtt = popInt();
        }
        
        public String toString() {
            String ret = "lossRate: " + lossRate + ", rtt: " + rtt;
            return ret;
        }
    }
 
    /**
     * A single int status.
     */
    public static class StatusReport extends MediaRecord
    {
        public int status = 0;
        
        public StatusReport() {
            value = MsgCodes.MSG_STATUS_REPORT;
        }
        
        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            status = popInt();
        }
        
        public String toString() {
            String ret = "status: " + status;
            return ret;
        }
    }

    /**
     * The target that StreamConfigResp fills in. The ints and the timestamp start at 0, and
     * keyData and extraData stay null until a decode sets them.
     */
    public static class StreamConfig {
        public int param1 = 0;
        public int param2 = 0;
        public int param3 = 0;
        public int param4 = 0;
        public int param5 = 0;
        public int param6 = 0;
        public int param7 = 0;
        public int param8 = 0;
        public int param9 = 0;
        public int param10 = 0;
        public long timestamp = 0;
        public byte[] keyData = null;
        public byte[] extraData = null;

        /**
         * Int constants only, with no instances and no behaviour.
         */
        public static class ConfigTags {
           public static final int TAG_255 = 255;
           public static final int TAG_0 = 0;
           public static final int TAG_1 = 1;
           public static final int TAG_2 = 2;
           public static final int TAG_3 = 3;
           public static final int TAG_4 = 4;
           public static final int TAG_5 = 5;
           public static final int TAG_6 = 6;
           public static final int TAG_7 = 7;
           public static final int TAG_8 = 8;
           public static final int TAG_9 = 9;
        }

        public static class ConfigFlags {
           public static final int FLAG_0 = 0;
           public static final int FLAG_1 = 1;
           public static final int FLAG_2 = 2;
           public static final int FLAG_4 = 4;
           public static final int FLAG_5 = 5;
        }
    }
    
    /**
     * A holder for two int constants.
     */
    public static class SwitchFlags
    {
        public static final int KIND_1 = 1;
        public static final int KIND_2 = 2;
    }
    /** A user (uid) in channel sid: the speaker who stopped the mic. */
    public static class UidSid extends MediaRecord {
        /**
         * No constructor assigns value, unlike most records in this file, so the record's code is
         * whatever MediaRecord leaves in value. The payload layout matches UidSidReport: two ids
         * read with popInt2Long.
         */
        public long uid = 0;
        public long sid = 0;

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            uid = popInt2Long();
            sid = popInt2Long();
        }

        public String toString() {
            return "uid: " + uid + " sid: " + sid;
        }
    }

    /** The receive statistics behind a suggested code rate level. */
    public static class StreamStats extends MediaRecord {
        /**
         * Like UidSid, this record has no constructor that sets value. It reads five ints in
         * declaration order, ending with level.
         */
        public int recvNum = 0;
        public int recvRange = 0;
        public int rtt = 0;
        public int result = 0;
        public int level = 0;

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            recvNum = popInt();
            recvRange = popInt();
            rtt = popInt();
            result = popInt();
            level = popInt();
        }

        public String toString() {
            return "recvNum: " + recvNum + " recvRange: " + recvRange + " rtt: " + rtt + " result: " + result + " level: " + level;
        }
    }

    /** The answer of an RTMP stream request: the app, its status and the result codes by name. */
    public static class StreamResult extends MediaRecord {
        /**
         * The decode layout is the same as ResCodeStatus, but this record has no constructor that
         * sets value. toString prints resCode through the map's own toString, so it appears in
         * brace form, for example {a=1}, and not as key:value pairs.
         */
        public int appId = 0;
        public short status = 0;
        public Map<String, Integer> resCode = new HashMap<String, Integer>();

        public void unmarshall(byte data[]) {
            super.unmarshall(data);
            appId = popInt();
            status = popShort();
            resCode = popMap(String.class, Integer.class);
        }

        public String toString() {
            return "appId: " + appId + " status: " + status + " resCode: " + resCode;
        }
    }

    /**
     * Numeric codes that the record constructors store in value. The list is not in numeric order,
     * but no two constants share a number, and no two constructors here assign the same constant.
     * A new record needs a number that is not already used in this list.
     */
    public static class MsgCodes
    {
        public static final int MSG_LOW_DELAY = 165;
        public static final int MSG_EMPTY = 164;
        public static final int MSG_PUBLISH_STATUS = 163;
        public static final int MSG_APP_STATUS = 162;
        public static final int MSG_DIAGNOSE = 161;
        public static final int MSG_HEART_RATE = 180;
        public static final int MSG_VOLUME_NOTIFY = 160;
        public static final int MSG_PUBLISH_INFO = 159;
        public static final int MSG_STREAM_RATE = 100;
        public static final int MSG_STREAM_REASON = 101;
        public static final int MSG_STREAM_QUALITY = 102;
        public static final int MSG_PLAY_STATS = 103;
        public static final int MSG_LOGIN_RESULT = 104;
        public static final int MSG_UID_NOTIFY = 105;
        public static final int MSG_UID_REPORT = 106;
        public static final int MSG_STREAM_CONFIG_MAP = 158;
        public static final int MSG_USER_VOLUME = 107;
        public static final int MSG_LOGIN_INFO = 108;
        public static final int MSG_PUBLISH_META = 109;
        public static final int MSG_USER_GROUP_STREAM  = 110;
        public static final int MSG_USER_LOSS  = 111;
        public static final int MSG_SUB_VIDEO  = 112;
        public static final int MSG_MODULE  = 113;
        public static final int MSG_CODE_RATE_MAP = 114;
        public static final int MSG_CODE_RATE_RESULT = 115;
        public static final int MSG_SUB_STATE = 116;
        public static final int MSG_STATE_REPORT = 117;
        public static final int MSG_GROUP_STREAM = 118;
        public static final int MSG_RECV_STATS = 119;
        public static final int MSG_BITRATE = 150;
        public static final int MSG_STATUS_REPORT = 128;
        public static final int MSG_LOSS_RATE = 129;
        public static final int MSG_TYPED_STREAM = 130;
        public static final int MSG_NET_STATS = 131;
        public static final int MSG_SPEAKER_FRAMES = 132;
        public static final int MSG_TEXT_ITEMS = 133;
        public static final int MSG_UID_SID = 134;
        public static final int MSG_STREAM_CONFIG = 188;
        public static final int MSG_STREAM_META = 187;
        public static final int MSG_STREAM_STATUS = 186;
        public static final int MSG_PORT_STATUS = 185;
        public static final int MSG_USER_STREAM = 143;
        public static final int MSG_APP_CONFIG = 144;

        public static final int MSG_VIDEO_SIZE = 154;
        public static final int MSG_USER_STATUS = 140;
        public static final int MSG_COMMAND = 147;
        public static final int MSG_146 = 146;
        public static final int MSG_RELAY = 148;
        public static final int MSG_141 = 141;
        public static final int MSG_TIMESTAMP = 152;
        public static final int MSG_PROGRAM = 149;
        public static final int MSG_151 = 151;
        public static final int MSG_STAT_REPORT = 153;
        public static final int MSG_RES_CODE = 156;
        public static final int MSG_BROADCAST = 157;
        public static final int MSG_VOLUME_REPORT = 155;
        public static final int MSG_ERROR_REPORT = 145;
        public static final int MSG_SUB_STATE_NOTIFY = 127;
        public static final int MSG_STRING_MAP = 190;
        public static final int MSG_START = 181;
    }
}
