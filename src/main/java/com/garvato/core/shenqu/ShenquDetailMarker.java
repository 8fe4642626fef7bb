/*
 * Declares an empty marker interface with no members, which ShenquDetailMarshall implements.
 */
package com.garvato.core.shenqu;

public interface ShenquDetailMarker {
}
