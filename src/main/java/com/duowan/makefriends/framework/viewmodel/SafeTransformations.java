/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.duowan.makefriends.framework.viewmodel;

public class SafeTransformations {
}
