package com.duowan.makefriends.framework.kt

/**
 * A mutable pair. Its users read the two values as first and second; equality and hash cover both.
 */
data class DataObject2<F1, F2>
constructor(var first: F1, var second: F2)
