/*
 * Single no-argument callback that is fired on a subscribe action.
 */
package com.dorlavia.logomaker.interfaces

interface OnSubscribeListener {
      fun onSubscribe()
}
