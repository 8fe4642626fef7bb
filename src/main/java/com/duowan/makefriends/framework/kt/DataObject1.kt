/*
 * Mutable one-field holder with generated equals, hashCode, toString and copy.
 */
package com.duowan.makefriends.framework.kt

data class DataObject1<F1>
constructor(var field1: F1)
