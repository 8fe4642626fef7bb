/*
 * Immutable value holder for eight typed values, with generated equals, hashCode, copy and
 * destructuring into eight variables.
 */
package com.duowan.makefriends.framework.kt

data class DataObject8<out F1, out F2, out F3, out F4, out F5, out F6, out F7, out F8>(
        val field1: F1,
        val field2: F2,
        val field3: F3,
        val field4: F4,
        val field5: F5,
        val field6: F6,
        val field7: F7,
        val field8: F8)
