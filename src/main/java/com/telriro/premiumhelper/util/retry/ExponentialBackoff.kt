package com.telriro.premiumhelper.util.retry

import kotlin.math.pow

/**
 * Implementation of [BackoffPolicy] using exponentially increasing delays
 */
class ExponentialBackoff(
    private val initialDelayMillis: Long = 500,
    private val factor: Double = 2.0,
    private val maxDelayMillis: Long = 60_000 // 60 seconds por defecto
) : BackoffPolicy {

    override fun getDelayForAttempt(attempt: Int): Long {
        // Attempts are 1-based, so attempt 1 waits initialDelayMillis. With defaults, attempt 3
        // waits 500 * 2^2 = 2000 ms, and larger results are capped at maxDelayMillis.
        val delay = (initialDelayMillis * factor.pow((attempt - 1).toDouble())).toLong()
        return delay.coerceAtMost(maxDelayMillis) // Limita el delay al máximo definido
    }
}
