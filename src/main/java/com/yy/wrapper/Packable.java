package com.yy.wrapper;

/**
 * A record that PackHelper writes and UnPackHelper reads field by field, in one fixed order.
 */
public interface Packable {

	public boolean marshal(PackHelper stream);

	public void unmarshal(UnPackHelper stream);

}
