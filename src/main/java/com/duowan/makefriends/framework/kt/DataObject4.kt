/*
 * Immutable value holder for four typed values, compared and copied by value.
 */
package com.duowan.makefriends.framework.kt

data class DataObject4<out F1, out F2, out F3, out F4>(
        val field1: F1,
        val field2: F2,
        val field3: F3,
        val field4: F4)
