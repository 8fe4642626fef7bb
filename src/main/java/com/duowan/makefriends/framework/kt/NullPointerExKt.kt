package com.duowan.makefriends.framework.kt

/**
 * Not null else
 *
 * 如果 [a] 非空，以 [a] 执行 [block]，反之，执行返回函数的参数 b
 *
 * @param b If [a] is null, b is the current closure parameter
 * @param a Value to be deterministically
 * @param block [a] is not null and run block
 */
fun <T, R > notNullElse(a: T?, block: (T)-> R ): ( ()->R )->R{
    // Nothing runs until the fallback is passed in, e.g. notNullElse(s) { it.length } { 0 } is 0
    // for null s.
    return { b: ()->R -> if(a == null) b() else block(a) }
}

/**
 * If a, b both not null, execute [block].
 *
 * @param a Value to be deterministically, and implicit pass to [block] if not null
 * @param b Value to be deterministically, and implicit pass to [block] if not null
 * @param block If [a] and [b] both not null, execute block
 */
inline fun <A:Any, B:Any> ifAllNotNull(a:A?, b: B?, block: (a:A, b:B)->Unit){
    // If either value is null the block is skipped silently, with no fallback.
    if(null != a && null != b) block( a, b)
}

/**
 * If a, b, c all not null, execute [block].
 *
 * @param a Value to be deterministically, and implicit pass to [block] if not null
 * @param b Value to be deterministically, and implicit pass to [block] if not null
 * @param c Value to be deterministically, and implicit pass to [block] if not null
 * @param block If [a], [b] and [c] all not null, execute block
 */
inline fun <A:Any, B:Any, C:Any> ifAllNotNull(a:A?, b: B?, c: C?, block:(a:A, b:B, c:C)->Unit ) {
    // Short-circuits on the first null; block sees smart-cast non-null values.
    if (null != a && null != b && null != c) block(a, b, c)
}

/**
 * All not null else
 *
 * 如果 [a]、[b] 都非空，执行 [block]，反之，执行返回函数的参数 fallback
 *
 * @param a Value to be deterministically, and implicit pass to [block] if not null
 * @param b Value to be deterministically, and implicit pass to [block] if not null
 * @param block If [a] and [b] both not null, execute block
 */
fun <A: Any, B:Any, R> allNotNullElse(a: A?, b: B?, block: (a:A, b:B) -> R ): ( ()->R )->R{
    // Returns a function; a is read once here and b is checked when the fallback is supplied.
    return { fallback:()->R -> if(a == null || b == null) fallback() else block(a, b) }
}

/**
 * All not null else
 *
 * 如果 [a]、[b]、[c] 都非空，执行 [block]，反之，执行返回函数的参数 fallback
 *
 * @param a Value to be deterministically, and implicit pass to [block] if not null
 * @param b Value to be deterministically, and implicit pass to [block] if not null
 * @param c Value to be deterministically, and implicit pass to [block] if not null
 * @param block If [a], [b] and [c] all not null, execute block
 */
fun <A: Any, B:Any, C:Any, R> allNotNullElse(a: A?, b: B?, c:C?, block: (a:A, b:B, c:C) -> R ): ( ()->R )->R{
    // Any single null picks fallback; block runs only with all three present.
    return { fallback:()->R -> if(a == null || b == null || c == null) fallback() else block(a, b, c) }
}
