/*
 * Single no-argument callback that signals an undo or redo change.
 */
package com.dorlavia.logomaker.interfaces

interface UndoRedoListener {
      fun onUndoRedoListener()
}
