/*
 * Mutable three-field holder with generated equals, hashCode, toString and copy.
 */
package com.duowan.makefriends.framework.kt

data class DataObject3<F1, F2, F3>
constructor(var field1: F1, var field2: F2, var field3: F3)
