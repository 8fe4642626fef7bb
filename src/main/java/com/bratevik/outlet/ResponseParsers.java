/*
 * Parses incoming events for module 3. Each nested class extends BaseResponse, sets its event type
 * from ResponseKinds in its constructor, and reads its own fields after calling
 * ProtoEvent.unmarshall. CountResponse and IntResponse read their value only through separately
 * named methods. ResetRequest and ToggleRequest read nothing beyond the base parse. toPort maps
 * some kinds to fixed port numbers.
 */
package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

public class ResponseParsers {

	public static class ResponseKinds	{
		public static final int KIND_1 = 1;
		public static final int KIND_2 = 2;
		public static final int KIND_3 = 3;
		public static final int KIND_4 = 4;
		public static final int KIND_5 = 5;
		public static final int KIND_6 = 6;
		public static final int KIND_7 = 7;
	}

	public static class BaseResponse extends ProtoEvent {
		/**
		 * Set by each subclass constructor and returned as the event type.
		 */
		int type;
		@Override
		public int getEventType(){
			return type;
		}
		@Override
		public int getModuleType(){
			return 3;
		}		
		@Override
		public void unmarshall(byte[] data){
			super.unmarshall(data);
		}
	}

	public static class CountResponse extends BaseResponse {
		public int count;
		public CountResponse(){
			this.type = ResponseKinds.KIND_1;
		}
		/**
		 * This does not override unmarshall, which runs only the base parse, so callers must call
		 * this method for count to be read.
		 */
		public void unmarshallCount(byte[] data){
			super.unmarshall(data);
			this.count = popInt();
		}
		
	}	
	
	public static class StringResponse extends BaseResponse {
		public String text;
		public StringResponse(){
			this.type = ResponseKinds.KIND_2;
		}

		@Override
		public void unmarshall(byte[] data){
			super.unmarshall(data);
			this.text = popString16();
		}
	}	
	
	public static class IntResponse extends BaseResponse {
		public static final int VALUE_0 = 0;
		public static final int VALUE_1 = 1;
		public static final int VALUE_2 = 2;
		public static final int VALUE_3 = 3;
		public static final int VALUE_4 = 4;
		public static final int VALUE_5 = 5;
		public static final int VALUE_6 = 6;
		public int value;
		
		public IntResponse(){
			this.type = ResponseKinds.KIND_3;
		}
		
		/**
		 * Like unmarshallCount, a separately named method: plain unmarshall leaves value at 0.
		 */
		public void unmarshallInt(byte[] data){
			super.unmarshall(data);
			this.value = popInt();
		}
	}

	public static class UserNameResponse extends BaseResponse {
		public UserNameResponse(){
			this.type = ResponseKinds.KIND_4;
		}
		
		public String userName;			
		@Override
		public void unmarshall(byte[] data){
			super.unmarshall(data);
			// Reads with popString16UTF8, whereas StringResponse uses popString16.
			this.userName = popString16UTF8();
		}
	}

	public static class KeysRequest extends BaseResponse {
		public KeysRequest(){
			this.type = ResponseKinds.KIND_5;
		}

		public byte[] key1;
		public byte[] key2;		
		public boolean flag1;
		public boolean flag2;
		public byte[] blob;
		@Override
		public void unmarshall(byte[] data){
			// Wire order: two byte arrays, two booleans, then one more byte array.
			super.unmarshall(data);
			this.key1 = popBytes();
			this.key2 = popBytes();
			this.flag1 = popBool();
			this.flag2 = popBool();
			this.blob = popBytes();
		}
	}
	
	public static class ResetRequest extends BaseResponse {

		public ResetRequest(){
			this.type = ResponseKinds.KIND_6;
		}
		
		@Override
		public void unmarshall(byte[] data){
			// Adds nothing to the base parse; the kind alone carries the meaning.
			super.unmarshall(data);
		}
	}

	/**
	 * Kinds 2 and 5, and any unknown value, fall through to 0. Example:
	 * toPort(ResponseKinds.KIND_4) returns 30004.
	 */
	public static int toPort(int kind){
		int port = 0;
		switch(kind){
			case ResponseKinds.KIND_1:
				port = 30001;
				break;
			case ResponseKinds.KIND_3:
				port = 30003;
				break;
			case ResponseKinds.KIND_4:
				port = 30004;
				break;
			case ResponseKinds.KIND_6:
				port = 30006;
				break;
			case ResponseKinds.KIND_7:
				port = 30007;
				break;
			default:
				break;				
		}	
		return port;
	}

	public static class ToggleRequest extends BaseResponse {
		public boolean enable;		
		/**
		 * Unlike the other parsers, enable comes from the constructor; unmarshall reads nothing
		 * into it.
		 */
		public ToggleRequest(boolean enable){
			this.type = ResponseKinds.KIND_7;
			this.enable = enable;
		}
		@Override
		public void unmarshall(byte[] data){
			super.unmarshall(data);
		}
	}	
	
}
