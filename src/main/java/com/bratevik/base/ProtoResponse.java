package com.bratevik.base;

/**
 * An answer of a module, told apart by module and message type.
 */
public interface ProtoResponse {
    int getModuleType();

    int getMsgType();
}
