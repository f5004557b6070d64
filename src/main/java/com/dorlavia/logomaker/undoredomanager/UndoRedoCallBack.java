/*
 * Single-method action that the manager stores on its undo and redo stacks and runs when popped.
 */
package com.dorlavia.logomaker.undoredomanager;

public interface UndoRedoCallBack {
    /**
     * Runs with the undo or redo flag set, so calling registerEvent here files the inverse action
     * on the opposite stack.
     */
    void performUndoRedo();
}
