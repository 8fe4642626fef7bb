/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.tm.sdk.instrumentation;

public class TrafficSampleC {

}
