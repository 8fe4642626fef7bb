package com.garvato.core;

/**
 * Marker of a core interface that CoreManager2 binds to an implementation.
 */
public interface ICoreService {
}
