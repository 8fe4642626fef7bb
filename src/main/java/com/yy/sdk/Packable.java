package com.yy.sdk;

/**
 * A record exchanged with the SDK: marshal pushes its fields into a {@link PackHelper}, and
 * unmarshal pops them from an {@link UnPackHelper} in the same order.
 */
public interface Packable {
    boolean marshal(PackHelper p);

    void unmarshal(UnPackHelper p);
}
