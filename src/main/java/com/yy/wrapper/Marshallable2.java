/*
 * Contract for objects that serialize through PacketWriter and deserialize through PacketReader.
 */
package com.yy.wrapper;

public interface Marshallable2 {

	public boolean marshal(PacketWriter stream);

	public void unmarshal(PacketReader stream);

}
