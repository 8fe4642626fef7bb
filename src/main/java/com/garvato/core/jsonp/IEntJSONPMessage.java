/*
 * Adds mutable header and body JSON strings to EntMessage, giving every JSONP message one shared
 * shape.
 */
package com.garvato.core.jsonp;

import com.garvato.core.ent.protos.EntMessage;

/**
 * JSONP协议消息，由jsonHeader和jsonBody组成
 */
public interface IEntJSONPMessage extends EntMessage {
    String getJsonHeader();

    String getJsonBody();

    void setJsonHeader(String jsonHeader);

    void setJsonBody(String jsonBody);
}
