/*
 * Tests the crash path from end to end. An exception thrown by a task on the main looper escapes
 * idle, and the test hands it to the main thread's uncaught-exception handler the way the runtime
 * would. The test then expects the process to be marked killed and ForceClosedActivity to be
 * started with the report in its "error" extra. That screen must show the same text. withoutExit
 * lets every permission through but turns an exit call into a SecurityException, which is
 * swallowed, so the handler cannot stop the test JVM.
 */
package com.dorlavia.logomaker

import android.os.Handler
import android.os.Looper
import android.os.Process
import com.dorlavia.logomaker.activities.ForceClosedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    @Test
    fun uncaughtExceptionOnMainThreadOpensCrashReport() {
        val app = RuntimeEnvironment.getApplication()
        // The main thread is captured first, because its handler is the one the app installed.
        val main = Looper.getMainLooper().thread
        Handler(Looper.getMainLooper()).post { throw IllegalStateException("boom") }
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: IllegalStateException) {
            // as the runtime does with what escapes the main loop; the app's exitProcess is refused
            withoutExit { main.uncaughtExceptionHandler!!.uncaughtException(main, e) }
        }
        // ShadowProcess records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ForceClosedActivity::class.java.name, started.component!!.className)
        val report = started.getStringExtra("error")!!
        // The report begins with the header line, a blank line and then the exception's own first
        // line.
        assertTrue(report.startsWith("************ CAUSE OF ERROR ************\n\njava.lang.IllegalStateException: boom"))
        val screen = Robolectric.buildActivity(ForceClosedActivity::class.java, started).setup().get()
        assertEquals(report, screen.binding.error.text.toString())
    }

    @Suppress("DEPRECATION")
    private fun withoutExit(block: () -> Unit) {
        // On JDK 18 and later, setSecurityManager throws unless the JVM is started with
        // java.security.manager=allow.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        // The finally block removes the manager even when block fails, so later tests run without
        // the exit check.
        try { block() } catch (_: SecurityException) { } finally { System.setSecurityManager(null) }
    }
}
