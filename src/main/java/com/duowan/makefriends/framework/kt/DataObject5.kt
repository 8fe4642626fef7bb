/*
 * Immutable value holder for five typed values, with generated equals, hashCode and copy.
 */
package com.duowan.makefriends.framework.kt

data class DataObject5<out F1, out F2, out F3, out F4, out F5>(
        val field1: F1,
        val field2: F2,
        val field3: F3,
        val field4: F4,
        val field5: F5)
