package com.yy.mobile.yyprotocol.core;

/**
 * A record inside an ent protocol body that writes and reads itself.
 */
public interface Marshallable {
    void marshall(Pack pack);

    void unmarshall(Unpack unpack);
}
