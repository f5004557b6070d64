package com.telriro.premiumhelper.util.retry

import com.telriro.premiumhelper.util.PHResult
import com.telriro.premiumhelper.util.handleException
import com.telriro.premiumhelper.util.isSuccess
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Runs [block] up to [retryCount] times, waiting between attempts as given by [backoffPolicy].
 * @param retryCount maximum number of attempts
 * @param backoffPolicy delay to wait before the next attempt
 * @param retryOnError decides whether a thrown error is retried
 * @param retryOnResult decides whether a returned result is retried
 * @param block suspendable action to perform
 * @return result of the last attempt
 */
suspend fun <T> performWithRetry(
    retryCount: Int = 3,
    backoffPolicy: BackoffPolicy = ExponentialBackoff(),
    retryOnError: (Throwable) -> Boolean = { true },
    retryOnResult: ((T) -> Boolean)? = null,
    block: suspend () -> T,
): T {
    var lastError: Throwable? = null

    for (attempt in 0 until retryCount) {
        try {
            val result = block()
            // On the final attempt the result is returned even if retryOnResult still asks for a
            // retry.
            if (retryOnResult != null && retryOnResult(result) && attempt != retryCount - 1) {
                // retry
                delay(backoffPolicy.getDelayForAttempt(attempt + 1))
                continue
            }
            return result
        } catch (e: Throwable) {
            lastError = e
            // The original error is rethrown unchanged when it is not retryable or no attempts
            // remain.
            if (!retryOnError(e) || attempt == retryCount - 1) {
                // throw exception
                throw e
            }
            // Passing attempt + 1 gives the policy 1-based attempts, so the first wait is its
            // attempt-1 delay.
            delay(backoffPolicy.getDelayForAttempt(attempt + 1))
        }
    }
    // Reached only when retryCount <= 0. The loop never runs, lastError stays null, and
    // IllegalStateException is thrown.
    throw lastError ?: IllegalStateException("performWithRetry failed")
}

/**
 * Performs the given [action] on the receiver with a retry mechanism.
 * @param retryCount maximum number of attempts
 * @param delayFactor factor to multiply the delay between retries
 * @param onException callback to notify the exception
 * @param action action to perform
 */
suspend fun <T> T.performWithRetry(
    retryCount: Int = 5,
    delayFactor: Long = 100,
    onException: ((Exception) -> Unit)? = ::handleException,
    action: (T) -> Unit,
) {
    performWithRetry(
        retryCount = retryCount,
        backoffPolicy = LinearBackoff(delayFactor, 1.0),
        retryOnError = { e ->
            onException?.invoke(e as Exception)
            true
        },
        retryOnResult = null,
    ) {
        action(this)
    }
}

/**
 * Runs [block] until it returns a successful [PHResult], logging every thrown error.
 */
suspend fun <T> withRetry(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> PHResult<T>,
): PHResult<T> = performWithRetry(
    retryCount = times,
    backoffPolicy = ExponentialBackoff(initialDelay, factor, maxDelay),
    retryOnError = { e ->
        Timber.e(e)
        true
    },
    retryOnResult = { result -> !result.isSuccess },
) {
    // With defaults the waits are 100, 200, 400 and 800 ms, then 1000 ms each. A failed PHResult
    // from the last attempt is returned, not thrown.
    block()
}
