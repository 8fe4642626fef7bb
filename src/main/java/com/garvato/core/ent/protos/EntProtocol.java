package com.garvato.core.ent.protos;

/**
 * An ent message of the services that name their messages protocols.
 */
public interface EntProtocol extends EntMessage {
}
