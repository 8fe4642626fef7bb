/*
 * Parses a module-7 event carrying a list of subscription entries: SubscriptionResponse runs the
 * base ProtoEvent parse, then reads a count and that many name, enabled and timestamp triples into
 * SubscriptionEntry objects.
 */
package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

public class ChannelResponses	{

	public static class ResponseTypes	{
		public static final int TYPE = 1;
	}

	public static class ResponseBase extends ProtoEvent {
		int type;
		@Override
		public int getEventType(){
			return type;
		}	
		@Override
		public int getModuleType(){
			return 7;
		}
		@Override
		public void unmarshall(byte[] data){
			super.unmarshall(data);
		}		
	}

	public static class SubscriptionResponse extends ResponseBase {
		public SubscriptionEntry[] entries;
		
		public SubscriptionResponse(){
			this.type = ResponseTypes.TYPE;
		}
		@Override
		public void unmarshall(byte[] data){
			super.unmarshall(data);
			int len = popInt();
			// A negative count, null input or a count above the raw byte length yields an empty
			// array; for example, a count of 50 with 40 bytes gives no entries.
			if (len < 0 || data == null || len > data.length) {
				entries = new SubscriptionEntry[0];
				return;
			}
			entries = new SubscriptionEntry[len];
			for(int i=0; i< len; i++){
				entries[i] = new SubscriptionEntry();
				// new String(byte[]) decodes with the platform default charset.
				String name = new String(this.popBytes());
				entries[i].name = name;
				entries[i].enabled = popBool();
				entries[i].timestamp = popInt2Long();
			}
		}
		
	}
	public static class SubscriptionEntry {
		public String name;
		public boolean enabled;
		public long timestamp;
	}
}
