/*
 * Declares an empty final class with no fields or methods.
 */
package com.yy.webgame.runtime.none;

public final class RuntimeUtils {}
