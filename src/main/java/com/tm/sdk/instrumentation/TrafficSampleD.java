/*
 * Declares an empty final class, which therefore cannot be subclassed.
 */
package com.tm.sdk.instrumentation;

public final class TrafficSampleD {

}
