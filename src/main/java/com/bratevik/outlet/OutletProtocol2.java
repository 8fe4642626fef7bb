/*
 * Builds outgoing request messages. Each nested class extends BaseRequest, reports a fixed opcode
 * from OpCodes through getRequestType, and turns its fields into bytes in marshall. Every marshall
 * pushes its own fields first, then calls up to BaseRequest.marshall, which appends the shared
 * text with pushString16 before ProtoRequest.marshall produces the final array. The wire layout is
 * therefore subclass fields followed by text. Callers set fields, optionally call setText, then
 * call marshall. getModuleType is 0 for every request, because none overrides it.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

import com.bratevik.base.ProtoRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OutletProtocol2 {

	public static final int DEFAULT = 0;
	
	/**
	 * These opcodes are package-private, so code outside this package reads them through each
	 * request's public TYPE constant. Where getRequestType returns an OpCodes value directly
	 * rather than TYPE, the two must be kept in step by hand.
	 */
	public static class OpCodes	{
		static final int CMD_2 = 2;
		static final int CMD_3 = 3;
		static final int CMD_4 = 4;
		static final int CMD_5 = 5;
		static final int CMD_6 = 6;
		static final int CMD_7 = 7;		
		static final int CMD_8 = 8;
		static final int CMD_9 = 9;
		static final int CMD_10 = 10;
		static final int CMD_12 = 12;
		static final int CMD_13 = 13;
		static final int CMD_14 = 14;
		static final int CMD_15 = 15;
		static final int CMD_16 = 16;
		static final int CMD_20 = 20;
		static final int CMD_21 = 21;
		static final int CMD_22 = 22;
		static final int CMD_23 = 23;
		static final int CMD_24 = 24;
		static final int CMD_25 = 25;
		static final int CMD_26 = 26;
		static final int CMD_27 = 27;
		static final int CMD_30 = 30;		
		static final int CMD_31 = 31;	
		static final int CMD_100 = 100;		
		static final int CMD_101 = 101;
		static final int CMD_102 = 102;
		static final int CMD_103 = 103;
		static final int CMD_104 = 104;
		static final int CMD_105 = 105;		
	}	 

	public static class BaseRequest extends ProtoRequest	{
		/**
		 * Starts empty and changes only through setText; it is always written after every field
		 * the subclass pushes.
		 */
		protected String text = "";
		public void setText(String s){
			this.text = s;
		}
		@Override
		public int getModuleType(){
			return 0;
		}
		
		@Override
		public byte[] marshall(){
			pushString16(this.text);
			return super.marshall();
		}
		
	}
	
	public static class IdNameRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_31;
		public long id;
		public String name;
		public IdNameRequest(long id, String name){
			this.id = id;
			this.name = name;
		}
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		@Override
		public byte[] marshall(){
			// The id is pushed before the name bytes; a null name makes getBytes throw after the
			// id has already been pushed.
			pushInt(this.id);
			// Every Java platform must support UTF-16LE, so the catch is not expected to run; if
			// it did, no name bytes would be pushed and the text would follow the id directly.
			try {
				// name is sent as raw UTF-16LE bytes
				pushBytes(this.name.getBytes("utf-16LE"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return super.marshall();
		}
	}
	
	public static class MediaInfoRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_102;
		/**
		 * These are bit values: setMediaData ORs them into flags, so flags records which slots
		 * were filled (1, 2, or 3 for both).
		 */
		public static final byte FLAG_NONE = 0;
		public static final byte FLAG_PRIMARY = 1;
		public static final byte FLAG_SECONDARY = 2;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_102;
		}		
		/**
		 * Empty arrays by default, so a slot that setMediaData never filled is pushed as a
		 * zero-length entry.
		 */
		public byte[] primary = "".getBytes();
		public byte[] primaryExtra = "".getBytes();
		public byte[] secondary = "".getBytes();
		public byte[] secondaryExtra = "".getBytes();
		public boolean muted = false;

		public byte flags;
		
		/**
		 * Only FLAG_PRIMARY and FLAG_SECONDARY are handled; any other type, including FLAG_NONE,
		 * changes nothing. Calling again for the same slot replaces its data and extra while its
		 * bit stays set. Example: primary then secondary gives flags 1 | 2 = 3.
		 */
		public void setMediaData(byte type, byte[] data, byte[] extra){
			if(type == FLAG_PRIMARY){
				this.flags |= type;
				this.primary = data;
				this.primaryExtra = extra;
			}else if(type == FLAG_SECONDARY){	
				this.flags |= type;
				this.secondary = data;	
				this.secondaryExtra = extra;					
			}
		}
		public void setMuted(boolean m){
			this.muted = m;
		}
		@Override
		public byte[] marshall(){
			// Flags go first, then both slots in fixed primary-then-secondary order even if only
			// one was set, then the muted flag.
			pushByte(this.flags);
			pushBytes(this.primary);
			pushBytes(this.primaryExtra);
			pushBytes(this.secondary);
			pushBytes(this.secondaryExtra);
			pushBool(this.muted);
			return super.marshall();
		}		
	}
	
	public static class EmptyRequest2 extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_2;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_2;
		}
		/**
		 * Adds no fields of its own, so the body holds only the base text; EmptyRequest25,
		 * EmptyRequest8 and HeartbeatRequest behave the same.
		 */
		@Override
		public byte[] marshall(){	
			return super.marshall();
		}
	}
	
	public static class StatusRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_3;
		public static final int STATUS_0 = 0;
		public static final int STATUS_1 = 1;
		public static final int STATUS_2 = 2;
		public static final int STATUS_3 = 3;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_3;
		}

		private int mStatus = 0;
		private int mStatusExt = 0;		
		/**
		 * The caller chooses only the status. The secondary status is fixed at 0 with no setter,
		 * while extra and payload are public and may be assigned after construction.
		 */
		public StatusRequest(int status) {
			this.mStatus = status;
			this.mStatusExt = 0;
			this.extra = 0;
			this.payload = null;
		}
		public int extra = 0;
		public byte[] payload = null;
		
		@Override
		public byte[] marshall(){
			// Wire order: status, secondary status, extra, then payload.
			pushInt(this.mStatus);
			pushInt(this.mStatusExt);
			pushInt(this.extra);
			pushBytes(this.payload);
			return super.marshall();
		}
	}	
	
	public static class RoleChangeRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_27;
		@Override
		public int getRequestType(){
			return OpCodes.CMD_27;
		}
		private long mUid;
		private long mTopSid;
		private int mTargetRoler;
		private int mOrigRoler;
		
		public RoleChangeRequest(long topSid, long uid, int origRoler, int targetRoler) {
			this.mTopSid = topSid;
			this.mUid = uid;
			this.mOrigRoler = origRoler;
			this.mTargetRoler = targetRoler;
		}

		@Override
		public byte[] marshall(){
			// The top sid comes before the uid, as in the constructor, but the target role is
			// written before the original role, the reverse of the constructor's parameter order.
			pushInt(this.mTopSid);
			pushInt(this.mUid);
			pushInt(this.mTargetRoler);
			pushInt(this.mOrigRoler);
			return super.marshall();
		}
	}	

	
	public static class EmptyRequest25 extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_25;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_25;
		}
		@Override
		public byte[] marshall(){	
			return super.marshall();
		}
	}
	
	public static class SidRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_24;
		@Override
		public int getRequestType(){
			return OpCodes.CMD_24;
		}
		
		private long mSid;
		
		public SidRequest(long topSid) {
			this.mSid = topSid;
		}
		
		@Override
		public byte[] marshall(){
			pushInt(this.mSid);
			return super.marshall();
		}
	}	
	
	public static class UidRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_23;
		@Override
		public int getRequestType(){
			return OpCodes.CMD_23;
		}
		
		private long mUid;
		public UidRequest(long uid) {
			this.mUid = uid;
		}
		
		@Override
		public byte[] marshall(){
			// The uid must fit in 32 bits, because the cast keeps only its low 32 bits; for
			// example, 4294967297 is sent as 1.
			pushInt((int)this.mUid);
			return super.marshall();
		}
	}	
	
	public static class ColumnQueryRequest extends BaseRequest {
		/**
		 * Its opcode is CMD_26, the one OpCodes value used only by this class.
		 */
		public static final int TYPE = OpCodes.CMD_26;	
		
		@Override
		public int getRequestType(){
			return OpCodes.CMD_26;
		}
		private long mTopSid;		
		private long mContextId;		
		private short[] mColumns = null;
		public ColumnQueryRequest(long topId, long contextId, short[] columns) {
			this.mTopSid = topId;			
			this.mContextId = contextId;
			this.mColumns = columns;
		}
		
		@Override
		public byte[] marshall(){
			// The top id goes through pushInt and the context id through pushInt64, so the two
			// long fields use different helpers; the column array follows them.
			pushInt(this.mTopSid);
			pushInt64(this.mContextId);
			pushShortArray(mColumns);
			return super.marshall();
		}
	}		
	
	public static class BlobRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_103;
		public long id;
		public byte[] data = null;
		public BlobRequest(long id, byte[] data){
			this.id = id;
			this.data = data;			
		}
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		@Override
		public byte[] marshall(){
			// The id goes through pushInt64, while IdNameRequest and ChannelRequest pass their
			// long ids to pushInt.
			pushInt64(this.id);
			pushBytes(this.data);
			return super.marshall();
		}
	}
	
	public static class TextRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_30;
		public String name ="";
		public byte[] data = null;
		public TextRequest(){
		}
		
		@Override
		public int getRequestType(){
			return OpCodes.CMD_30;
		}
		
		@Override
		public byte[] marshall(){
			// Only name is pushed here, followed by the base text.
			pushString16(this.name);
			return super.marshall();
		}
	}
	
	public static class PropsRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_105;
		public static final int DEFAULT = 0;
		public byte[] data;
		
		@Override
		public int getRequestType(){
			return OpCodes.CMD_105;
		}
		/**
		 * Keyed by property id. SparseArray keeps its keys sorted, so marshall writes entries in
		 * ascending id order whatever the insertion order.
		 */
		private SparseArray<byte[]> mProps = new SparseArray<byte[]>();
		public PropsRequest(){
		}
		/**
		 * Null values are dropped, so marshall never pushes a null property value. Putting an
		 * existing id replaces its earlier value.
		 */
		public void putProp(int id, byte[] value){
			if(value == null){
				return;
			}
			this.mProps.put(id, value);
		}
		@Override
		public byte[] marshall(){
			// The data blob goes through pushBytes32. Then come a count and the id/value pairs,
			// with each id pushed as an int. Example: putProp(5, a) then putProp(2, b) writes 2,
			// then 2, b, then 5, a.
			pushBytes32(this.data);
			int len = this.mProps.size();	
			pushInt(len);
			for(int i=0;i<len;i++){
				int typeId = this.mProps.keyAt(i);
				pushInt(typeId);
				pushBytes(this.mProps.get(typeId));
			}	
			return super.marshall();
		}
	}	
	
	public static class ConfigRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_101;
		public String name = null;
		public boolean enabled = true;
		public int count = 0;
		public byte[] data = null;
		public ConfigRequest(String name, boolean enabled, int count, byte[] data){
			this.name = name;
			this.enabled = enabled;
			this.count = count;
			this.data = data;			
		}
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		@Override
		public byte[] marshall(){
			// Wire order: name, enabled, count, data, the same order as the constructor
			// parameters.
			pushString16(this.name);
			pushBool(this.enabled);
			pushInt(this.count);	
			pushBytes(this.data);
			return super.marshall();
		}
	}
	public static class HeartbeatRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_104;
		public HeartbeatRequest(){
		}
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		@Override
		public byte[] marshall(){
			return super.marshall();
		}
	}	
	public static class LoginRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_7;		
		public byte platform;
		public byte channel;
		public int clientType;
		public int clientVersion;
		public String account = "";
		public String password = "";
		public String deviceId = "";
		public String imei = "";
		public String appKey = "";
		public byte[] ticket = null;
		public byte[] sign = null;
		public byte[] nonce = null;
		public long timestamp;
		public boolean autoLogin = true;
		public SparseArray<byte[]> extras = new SparseArray<byte[]>();
		public int extra = 0;
		public byte[] payload = null;
		/**
		 * Only platform and channel are set here; every other field keeps its default until the
		 * caller assigns it before marshall.
		 */
		public LoginRequest(byte platform, byte channel){
			this.platform = platform;
			this.channel = channel;			
		}
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		@Override
		public byte[] marshall(){
			// The receiver depends on this order, not on declaration order. appKey is declared
			// with the other strings but is sent after the extras map, followed by autoLogin,
			// extra and payload.
			pushByte(this.platform);
			pushByte(this.channel);
			pushInt(this.clientType);
			pushInt(this.clientVersion);
			pushString16(this.account);
			pushString16(this.password);
			pushString16(this.deviceId);
			pushString16(this.imei);
			pushBytes(this.ticket);
			pushBytes(this.sign);
			pushBytes(this.nonce);
			pushInt64(this.timestamp);	
			
			int len = this.extras.size();	
			pushInt(len);
			for(int i=0;i<len;i++){
				int typeId = this.extras.keyAt(i);
				// Keys are narrowed to 16 bits when written, but the value lookup uses the full
				// int key; for example, key 70000 is written as 4464 and its value is still found.
				pushShort((short)typeId);
				pushBytes(this.extras.get(typeId));
			}	
			pushString16(this.appKey);
			pushBool(this.autoLogin);
			pushInt(this.extra);
			pushBytes(this.payload);
			return super.marshall();
		}
	}	
	
	public static class TimestampRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_9;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_9;
		}
		
		/**
		 * The timestamp is taken in milliseconds at construction, not at marshall, so a request
		 * built early and sent later carries its build time.
		 */
		public TimestampRequest(Boolean flag){
			this.flag = flag;	
			this.timestamp = System.currentTimeMillis();
		}
		
		public Boolean flag;
		public long timestamp;
		
		@Override
		public byte[] marshall(){
			pushBool(flag);
			pushInt64(timestamp);
			return super.marshall();
		}
	}	
	
	public static class EmptyRequest8 extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_8;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_8;
		}
		@Override
		public byte[] marshall(){	
			return super.marshall();
		}
	}
	
	public static class IdIndexRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_10;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_10;
		}
		
		public IdIndexRequest(long id, int index){
			this.id = id;
			this.index = index;
		}
		/**
		 * Package-private and set only through the constructor.
		 */
		long id;
		int index;
		@Override
		public byte[] marshall(){
			// The index is written before the id, the reverse of the constructor order. The id is
			// cast to int, which keeps only its low 32 bits.
			pushInt(this.index);
			pushInt((int)this.id);
			return super.marshall();
		}
	}	
	
	public static class ListRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_12;	
		
		
		@Override
		public int getRequestType(){
			return OpCodes.CMD_12;
		}
		
		public ListRequest(){
			
		}
		
		public boolean flag;
		public List<byte[]> blobs = new ArrayList<byte[]>();	
		public long[] ids;
		
		@Override
		public byte[] marshall(){
			// Wire order: flag, the ids array, then the blob count and each blob. An empty blobs
			// list writes a count of 0 and nothing after it.
			pushBool(flag);
			pushIntArray(ids);			
			int len = blobs.size();
			pushInt(len);
			for(int i=0;i<len;i++){
				pushBytes(blobs.get(i));
			}
			return super.marshall();
		}
	}
	
	public static class ModeRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_21;
		public static final int DEFAULT = 0;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_21;
		}
		public int mode = 0;
		
		@Override
		public byte[] marshall(){
			// A single int followed by the text; CountRequest and LevelRequest have the same
			// layout under their own opcodes.
			pushInt(this.mode);
			return super.marshall();
		}
	}
	
	public static class CountRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_20;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_20;
		}
		
		public int count = 0;
		
		@Override
		public byte[] marshall(){
			pushInt(this.count);
			return super.marshall();
		}
	}
	
	public static class LongArrayHolder {
		public long[] values = null;
		/**
		 * Stores the given array itself, not a copy, and setValues does the same.
		 */
		public LongArrayHolder(long[] values){
			this.values = values;
			
		}
		public void setValues(long[] values) {
			this.values = values;
		}
		
		/**
		 * Allocates an array of the combined length, copies the old values and then the new ones,
		 * and replaces the reference. A null argument does nothing, and a null current array
		 * counts as empty. Example: [1, 2] appended with [3] gives [1, 2, 3].
		 */
		public void appendValues(long[] values){
			if(values == null){
				return;
			}
			int len = this.values != null ? this.values.length : 0;
			long[] result = new long[len + values.length];
			for(int i=0;i<len; i++){
				result[i] = this.values[i];
			}
			for(int i=0;i<values.length; i++){
				result[len + i] = values[i];
			}
			this.values = result;
		}
	}	
	
	public static class MapRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_22;

		/**
		 * TreeMap iterates keys in ascending order, so entries are written sorted by key whatever
		 * the insertion order.
		 */
		public TreeMap<Long, LongArrayHolder> entries = new TreeMap<Long, LongArrayHolder>();
		public short[] columns = null;
		public boolean flag;
		

		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		public MapRequest(){
			this.flag = false;
		}
		
		/**
		 * Keeps the caller's map itself, so changes made before marshall are sent; a null map is
		 * allowed.
		 */
		public MapRequest(boolean flag, short[] columns, TreeMap<Long, LongArrayHolder> entries){	
			this.flag = flag;
			this.entries = entries;
			this.columns = columns;
		}		

		@Override
		public byte[] marshall(){
			pushBool(this.flag);
			// A null map writes a count of 0 and no entries. Each entry is written as its key
			// followed by its holder's array, so every holder in the map must be non-null.
			int len1 = this.entries != null ? this.entries.size() : 0;
			pushInt(len1);
			if (this.entries != null) {
				for (Map.Entry<Long, LongArrayHolder> entry : this.entries.entrySet()) {
					long key = entry.getKey().longValue();
					LongArrayHolder value = entry.getValue();
					pushInt(key);
					pushIntArray(value.values);
				}
			}
			
			pushShortArray(this.columns);
			return super.marshall();
		}
	}	
	
	public static class PropertyMapRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_14;

		@Override
		public int getRequestType(){
			return TYPE;
		}
		SparseArray<byte[]> values = new SparseArray<byte[]>();		
		
		public PropertyMapRequest(){
		}
		
		/**
		 * Unlike PropsRequest.putProp, null values are stored as well. A repeated type replaces
		 * its earlier value.
		 */
		public void putValue(int type, byte[] value){
			this.values.put(type, value);
		}
			
		@Override
		public byte[] marshall(){
			int len = this.values.size();	
			pushInt(len);
			for(int i=0;i<len;i++){
				// The key narrowed to short is also used for the lookup, so each type must lie
				// within -32768..32767 for get to find the value stored under it.
				short typeId = (short) this.values.keyAt(i);
				pushShort(typeId);
				pushBytes(this.values.get(typeId));
			}	
			return super.marshall();
		}
	}	
	
	
	public static class FlagRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_13;

		@Override
		public int getRequestType(){
			return OpCodes.CMD_13;
		}
		/**
		 * Bit values that can be combined in flags; for example, FLAG_1 | FLAG_4 sends 5.
		 */
		public static final byte FLAG_1 = 1;
		public static final byte FLAG_2 = 2;
		public static final byte FLAG_4 = 4;

		public byte flags;	
		@Override
		public byte[] marshall(){
			pushByte(this.flags);
			return super.marshall();
		}
	}
	public static class ChannelRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_15;
		public ChannelRequest(long id, boolean flag){
			this.id = id;
			this.flag = flag;
			this.extra = 0;
		}

		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		public long id;
		public boolean flag;
		public long extra;
		@Override
		public byte[] marshall(){
			// Wire order is id, extra, flag, unlike the constructor's (id, flag). The constructor
			// sets extra to 0, so it must be assigned afterwards to send any other value.
			pushInt(this.id);
			pushInt(this.extra);
			pushBool(this.flag);
			return super.marshall();
		}
	}
	public static class LevelRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_16;
		public static final int DEFAULT = 0;
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		public int level = 0;
		
		@Override
		public byte[] marshall(){
			pushInt(this.level);
			return super.marshall();
		}
	}
	public static class PairRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_100;
		public static final byte OP_NONE = 0;
		public static final byte OP_SET = 1;
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		public byte[] key;
		public byte[] value;
		public byte op;
		public byte reserved = 0;
		
		@Override
		public byte[] marshall(){
			// Key and value come first, then op, then the reserved byte, which stays 0 unless
			// assigned.
			pushBytes(this.key);
			pushBytes(this.value);
			pushByte(this.op);
			pushByte(this.reserved);
			return super.marshall();
		}
	}	
	
	public static class IntArrayRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_5;
		public static final int OP_1 = 1;
		public static final int OP_3 = 3;
		public static final int OP_4 = 4;

		public IntArrayRequest(int op, int[] ids){
			// The op argument is stored in the field id and is written before the int array.
			this.id = op;
			this.values = ids;
		}
		@Override
		public int getRequestType(){
			return TYPE;
		}
		public int id;
		public int[] values;
		
		
		@Override
		public byte[] marshall(){
			pushInt(this.id);
			pushIntArray(this.values);
			return super.marshall();
		}
	}

	
	public static class KindIndexRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_6;
		public KindIndexRequest(byte kind, int index, int count){
			this.kind = kind;
			this.index = index;
			this.count = count;
		}
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		public byte kind;
		public int index;
		public int count;

		
		@Override
		public byte[] marshall(){			
			// Wire order matches the constructor: the kind byte, then index and count.
			pushByte(this.kind);
			pushInt(this.index);
			pushInt(this.count);
			return super.marshall();
		}
	}	

	public static class SegmentRequest extends BaseRequest {
		public static final int TYPE = OpCodes.CMD_4;
		public SegmentRequest(int index, byte[] data){
			this.index = index;
			this.data= data;
		}
		
		@Override
		public int getRequestType(){
			return TYPE;
		}
		
		public int index;
		public byte[] data;
		
		@Override
		public byte[] marshall(){
			pushInt(this.index);
			// The data goes through pushBytes32, as in PropsRequest, rather than the pushBytes
			// used by most other requests.
			pushBytes32(data);			
			return super.marshall();
		}
	}
}
