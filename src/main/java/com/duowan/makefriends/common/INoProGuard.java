/*
 * Declares an empty interface with no methods; implementing it adds no behavior.
 */
package com.duowan.makefriends.common;

public interface INoProGuard {
}
