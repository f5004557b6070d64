package com.dorlavia.logomaker.undoredomanager;

import android.content.Context;
import android.util.Log;

import com.dorlavia.logomaker.interfaces.UndoRedoListener;

import java.util.Stack;

/**
 * Two callback stacks; the performed flags decide which stack the next registerEvent fills.
 */
public class UndoRedoManager {

    private static final String TAG = "UndoRedoManager";
    public Stack<UndoRedoCallBack> undoStack = new Stack<>();
    public Stack<UndoRedoCallBack> redoStack = new Stack<>();
    public Boolean isUndoPerformed = false, isRedoPerformed = false;
    public Boolean reset = false, canUndo = false, canRedo = false;
    private UndoRedoListener undoRedoListener = null;

    Context context;

    public UndoRedoManager(Context context) {
        this.context = context;
    }

    public <T> void registerEvent(T object, UndoRedoCallBack callback) {
        // A registration made while an undo callback runs becomes the redo entry. Both flags are
        // then cleared, so only the first registration after each undo or redo is routed this way.
        if (isUndoPerformed) { // If undo is performed
            redoStack.push(callback); // Push callback to the redo stack
            isUndoPerformed = false; // Set the flag indicating undo is not performed
            isRedoPerformed = false; // Set the flag indicating redo is not performed
        } else if (isRedoPerformed) { // If redo is performed
            undoStack.push(callback); // Push callback to the undo stack
            isRedoPerformed = false; // Set the flag indicating redo is not performed
            isUndoPerformed = false; // Set the flag indicating undo is not performed
        } else { // If neither undo nor redo is performed
            undoStack.push(callback); // Push callback to the undo stack
            redoStack.clear(); // A new edit discards the redo history
            isUndoPerformed = false; // Set the flag indicating undo is not performed
            isRedoPerformed = false; // Set the flag indicating redo is not performed
        }

        // Set the flags for undo and redo operations
        setUndoRedoFlags();


        // Log the size of the undo stack and redo stack
        Log.e("Editor", "undoStack " + undoStack.size());
        Log.e("Editor", "redoStack " + redoStack.size());

        if (undoRedoListener != null) {
            undoRedoListener.onUndoRedoListener();
        }
    }

    public void undo() {

        setUndoRedoFlags();
        // Flags are set before performUndoRedo so that a registerEvent call from inside it lands
        // on the redo stack.
        reset = isUndoPerformed = true;

        if (undoStack.size() != 0) {
            UndoRedoCallBack undoRedoCallBack = undoStack.pop();
            undoRedoCallBack.performUndoRedo();
        } else {
            // With nothing to undo, clearing the flags keeps the next registration on the undo
            // stack.
            isUndoPerformed = false;
            isRedoPerformed = false;
            reset = false;
        }

        Log.e(TAG, "undoStack " + undoStack.size());

        if (undoRedoListener != null) {
            undoRedoListener.onUndoRedoListener();
        }
    }

    public void redo() {

        setUndoRedoFlags();
        // Same order as undo: a registration made during this callback goes back onto the undo
        // stack.
        reset = isRedoPerformed = true;

        if (redoStack.size() != 0) {
            UndoRedoCallBack undoRedoCallBack = redoStack.pop();
            undoRedoCallBack.performUndoRedo();
        } else {
            isUndoPerformed = false;
            isRedoPerformed = false;
            reset = false;
        }

        Log.e(TAG, "redoStack " + redoStack.size());

        if (undoRedoListener != null) {
            undoRedoListener.onUndoRedoListener();
        }
    }

    /**
     * canUndo and canRedo follow stack emptiness; this method only ever sets reset to true.
     */
    public void setUndoRedoFlags() {

        if (undoStack.empty()) {
            canUndo = false;
        } else {
            canUndo = true;
            reset = true;
        }

        if (redoStack.empty()) {
            canRedo = false;
        } else {
            canRedo = true;
            reset = true;
        }
    }

    public void setStackListener(UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }
}
