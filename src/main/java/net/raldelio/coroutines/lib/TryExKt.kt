package net.raldelio.coroutines.lib

/**
 * 适用于一般的try-catch调用
 * 对于retry逻辑的修改，可能会使用[retry]方法，该方法返回null，即为执行失败
 */
fun <T> tryCatch(catchBlock: (Throwable) -> Unit = TryCatchLogger, tryBlock: () -> T?): T? =
        try {
            tryBlock()
        } catch (thx: Throwable) {
            catchBlock(thx)
            null
        }

/**
 * Passes attempt index 0 until times. Returns the first success and drops each failure. Null if
 * times is zero or less, or every attempt throws.
 */
fun <R> retry(times: Int, block: (time: Int) -> R): R? {
    for (i in 0 until times) {
        try {
            return block(i)
        } catch (e: Throwable) {
        }
    }
    return null
}

/**
 * Runs block; anything it throws is handed to TryCatchLogger and null is returned instead.
 */
fun <T> tryEx(block: () -> T?): T? = tryCatch(tryBlock = block)
