package com.bratevik.base;

/**
 * A module request, as the outlet protocol classes name it (see ProtoReq).
 */
public class ProtoRequest extends ProtoReq {
}
