/*
 * Tests two editor parts on their own. RulerView calls its callback only for steps made with its
 * increment and decrement buttons, never for setProgress. UndoRedoManager runs the most recent
 * step first, and a step registered while an undo runs is expected to become the redo.
 */
package com.dorlavia.logomaker

import android.app.Activity
import android.os.Looper
import com.dorlavia.logomaker.customClasses.RulerView
import com.dorlavia.logomaker.customClasses.RulerViewCallBacks
import com.dorlavia.logomaker.undoredomanager.UndoRedoCallBack
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorPartsTest {
    @Test
    fun rulerReportsUserStepsButNotSetProgress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ruler = RulerView(activity)
        activity.setContentView(ruler)
        val values = ArrayList<Int>()
        ruler.setCallBacks(object : RulerViewCallBacks {
            override fun getHorizontalRulerValue(value: Int) { values.add(value) }
        })
        // No callback fires here, so the first recorded value is the 41 from the increment.
        ruler.setProgress(40)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40, ruler.progress)
        ruler.findViewById<android.view.View>(R.id.increment).performClick()
        ruler.findViewById<android.view.View>(R.id.decrement).performClick()
        ruler.findViewById<android.view.View>(R.id.decrement).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 40 + 1 = 41, then 41 − 1 = 40, then 40 − 1 = 39.
        assertEquals(listOf(41, 40, 39), values)
        assertEquals(39, ruler.progress)
    }

    @Test
    fun undoRunsLastStepFirstAndItsReplayBecomesTheRedo() {
        val manager = UndoRedoManager(null)
        val log = ArrayList<String>()
        var size = 10
        // Each change registers a step that restores the old size by calling change again, so
        // every undo or redo registers its own inverse.
        fun change(to: Int) {
            val old = size
            manager.registerEvent(this, object : UndoRedoCallBack {
                override fun performUndoRedo() { log.add("$size->$old"); change(old) }
            })
            size = to
        }
        change(20)
        change(30)
        manager.undo()
        manager.undo()
        manager.redo()
        // Trace: change(20) and change(30) register restorers to 10 and 20. The first undo logs
        // 30->20 and registers a restorer to 30. The second undo logs 20->10 and registers one to
        // 20. redo runs that one, logs 10->20 and registers a restorer to 10. That leaves one step
        // on each stack.
        assertEquals(listOf("30->20", "20->10", "10->20"), log)
        assertEquals(20, size)
        assertEquals(1, manager.undoStack.size)
        assertEquals(1, manager.redoStack.size)
    }
}
