/*
 * Wraps a whole byte array for BaseUnpacker reads and adds readJsonBody, which consumes every
 * remaining byte as UTF-8 text, leaving nothing for later reads.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.yyprotocol.core.UnpackException;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;

import java.io.UnsupportedEncodingException;

/**
 * JSONP json string解析器
 */
public class EntJSONPUnpacker extends BaseUnpacker {

    public EntJSONPUnpacker(byte[] data) {
        super(data, 0, data.length);
    }

    public String readJsonBody() {
        try {
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnpackException();
        }
    }

}
