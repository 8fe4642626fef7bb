package com.yy.mobile.bizmodel.live;

import android.util.SparseArray;

import java.util.TreeMap;

/**
 * Response holding a res-code and props keyed by id.
 */
public class PropsResponse {

    /**
     * Server res-code definitions.
     */
    // Response Ok.
    public static final int RES_OK = 200;
    // Not found.
    public static final int RES_NOT_FOUND = 404;
    // Request Timeout.
    public static final int RES_TIMEOUT = 408;
    // Gateway Timeout.
    public static final int RES_GATEWAY_TIMEOUT = 504;
    /**
     * Res-code for this response.
     */
    private final int resCode;


    /**
     * Props map, sorted by key.
     */
    private final TreeMap<Long, SparseArray<byte[]>> props;

    /**
     * A null props map becomes an empty TreeMap, so getProps() never returns null and iterates in
     * ascending id order.
     */
    public PropsResponse(int resCode, TreeMap<Long, SparseArray<byte[]>> props) {
        this.resCode = resCode;
        if (props != null) {
            this.props = props;
        } else {
            this.props = new TreeMap<>();
        }
    }

    public int getResCode() {
        return resCode;
    }

    public TreeMap<Long, SparseArray<byte[]>> getProps() {
        return props;
    }
}
