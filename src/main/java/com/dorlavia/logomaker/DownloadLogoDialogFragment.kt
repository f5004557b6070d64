package com.dorlavia.logomaker

/**
 * Argument keys: whatever stores and reads these arguments must use the same constants.
 */
private const val ARG_PARAM_Is_Paid = "iPaid"
private const val ARG_PARAM_Is_Bitmap = "bitmap"
