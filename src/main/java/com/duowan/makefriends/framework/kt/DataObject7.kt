/*
 * Immutable value holder for seven typed values; componentN functions allow destructuring into
 * seven variables.
 */
package com.duowan.makefriends.framework.kt

data class DataObject7<out F1, out F2, out F3, out F4, out F5, out F6, out F7>(
        val field1: F1,
        val field2: F2,
        val field3: F3,
        val field4: F4,
        val field5: F5,
        val field6: F6,
        val field7: F7)
