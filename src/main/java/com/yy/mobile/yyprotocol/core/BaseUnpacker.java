package com.yy.mobile.yyprotocol.core;

/**
 * The body reader that messages create for one unpack call.
 */
public class BaseUnpacker extends Unpack {
    public BaseUnpacker(byte[] data) {
        super(data);
    }

    public BaseUnpacker(byte[] data, int offset, int length) {
        super(data, offset, length);
    }
}
