/*
 * Turns a lazy list's or scroll container's state into start and stop events by polling it about
 * every 16 ms in a coroutine tied to that state. Each sample compares the scroll-in-progress flag
 * with the previous sample to detect a start. Any position change restarts a quiet timer. A stop
 * is reported once scrolling has ended and the position has stayed still for longer than
 * debounceTime. Both functions return a state snapshot that is rebuilt when its inputs change.
 */
package com.evritec.composeremote

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock

@Composable
fun rememberLazyScrollStopDetector(
    lazyListState: LazyListState,
    debounceTime: Long = 100L,
    onScrollStart: (() -> Unit)? = null,
    onScrollStopped: ((index: Int, offset: Int) -> Unit)? = null,
): LazyScrollStopDetectorState {
    val isScrolling = remember { mutableStateOf(false) }
    val stoppedIndex = remember { mutableStateOf(0) }
    val stoppedOffset = remember { mutableStateOf(0) }
    val lastScrollChangeTime = remember { mutableStateOf(0L) }

    // Polling loop that samples scroll position every ~frame and determines
    // when scrolling has really stopped, allowing a debounce window.
    LaunchedEffect(lazyListState) {
        // Local to the coroutine, this catches only the false-to-true edge of isScrollInProgress,
        // so onScrollStart fires once per gesture and not on every sample.
        var wasScrolling = false
        while (true) {
            val currentlyScrolling = lazyListState.isScrollInProgress
            val currentIndex = lazyListState.firstVisibleItemIndex
            val currentOffset = lazyListState.firstVisibleItemScrollOffset
            val currentTime = Clock.System.now().toEpochMilliseconds()

            if (currentlyScrolling && !wasScrolling) {
                isScrolling.value = true
                lastScrollChangeTime.value = currentTime
                onScrollStart?.invoke()
            }

            // Any move restarts the quiet period, so motion that continues after the flag drops
            // still delays the stop; these fields hold the latest sampled position, starting at 0
            // and 0.
            if (stoppedIndex.value != currentIndex || stoppedOffset.value != currentOffset) {
                stoppedIndex.value = currentIndex
                stoppedOffset.value = currentOffset
                lastScrollChangeTime.value = currentTime
            }

            if (!currentlyScrolling && isScrolling.value) {
                // The comparison is strict: with debounceTime 100 and the last move at 1000 ms, a
                // stop needs an idle sample at 1101 ms or later. isScrolling only turns true on a
                // start edge, so no stop is reported without a prior start.
                if (currentTime - lastScrollChangeTime.value > debounceTime) {
                    isScrolling.value = false
                    onScrollStopped?.invoke(currentIndex, currentOffset)
                }
            }
            wasScrolling = currentlyScrolling
            // The loop ends only when the effect is cancelled, either by leaving composition or by
            // a new state key.
            delay(16)
        }
    }

    // Keyed on every field, so a new snapshot is built only when one of them differs; reading the
    // list position here also recomposes the caller while it scrolls.
    return remember(
        isScrolling.value,
        lazyListState.firstVisibleItemIndex,
        lazyListState.firstVisibleItemScrollOffset,
        stoppedIndex.value,
        stoppedOffset.value
    ) {
        LazyScrollStopDetectorState(
            isScrolling.value,
            lazyListState.firstVisibleItemIndex,
            lazyListState.firstVisibleItemScrollOffset,
            stoppedIndex.value,
            stoppedOffset.value
        )
    }
}

@Composable
fun rememberScrollStopDetector(
    scrollState: ScrollState,
    debounceTime: Long = 100L,
    onScrollStart: (() -> Unit)? = null,
    onScrollStopped: ((index: Int) -> Unit)? = null,
): ScrollStopDetectorState {
    val isScrolling = remember { mutableStateOf(false) }
    val scrollStoppedAt = remember { mutableStateOf(0) }

    val lastScrollChangeTime = remember { mutableStateOf(0L) }

    // Polls the scroll value every ~frame and reports a stop once it has been
    // idle for longer than the debounce time.
    LaunchedEffect(scrollState) {
        var wasScrolling = false
        while (true) {
            val currentlyScrolling = scrollState.isScrollInProgress
            val currentOffset = scrollState.value
            val currentTime = Clock.System.now().toEpochMilliseconds()

            if (currentlyScrolling && !wasScrolling) {
                isScrolling.value = true
                lastScrollChangeTime.value = currentTime
                onScrollStart?.invoke()
            }

            // This is the same timer restart, but on the single offset, which is also the value
            // passed to onScrollStopped.
            if (scrollStoppedAt.value != currentOffset) {
                scrollStoppedAt.value = currentOffset
                lastScrollChangeTime.value = currentTime
            }

            if (!currentlyScrolling && isScrolling.value) {
                if (currentTime - lastScrollChangeTime.value > debounceTime) {
                    isScrolling.value = false
                    onScrollStopped?.invoke(currentOffset)
                }
            }

            wasScrolling = currentlyScrolling
            delay(16)
        }
    }

    return remember(
        isScrolling.value,
        scrollState.value,
        scrollStoppedAt.value
    ) {
        ScrollStopDetectorState(
            isScrolling.value,
            scrollState.value,
            scrollStoppedAt.value
        )
    }
}
