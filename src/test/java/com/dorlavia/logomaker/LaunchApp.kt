package com.dorlavia.logomaker

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Not a test: starts the app as a user would. It opens the manifest's MAIN/LAUNCHER activity and
 * follows the steps file given as -Dsteps=FILE, one action a line:
 * `tap ID`, `longtap ID`, `touch X Y` (px of the front window), `type ID TEXT`, `item ID N`, `longitem ID N`, `page ID N`, `seek ID N`, `back`, `wait MS`,
 * `pick FILE`, `deny`, `shot NAME`, `crash` (a fault on the main thread). After each step it prints
 * the front window, its visible texts, any toast and any intent the app sends outside itself. Its
 * name matches no surefire include, so a plain `mvn test` skips it:  mvn -q test -Dtest=LaunchApp -Dsteps=steps/example.txt
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    private val app = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    /** request code of the for-result start that opened each activity above the first. */
    private val requestCodes = HashMap<Activity, Int>()
    private var pending: Pair<Activity, Intent>? = null
    private var denyNext = false
    private var lastToast: CharSequence? = null

    @Test
    fun launch() {
        LocalStorage.start()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        start(intent, null)
        report("start")
        val steps = System.getProperty("steps")?.let { File(it).readLines() } ?: emptyList()
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            step(line)
            report(line)
        }
    }

    private fun top(): Activity = activities.last().get()

    private fun start(intent: Intent, requestCode: Int?) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val c = Robolectric.buildActivity(cls, intent).setup()
        if (requestCode != null) requestCodes[c.get()] = requestCode
        activities.add(c)
        idle(300)
    }

    private fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The shown dialog of the top activity, if any, else the top activity's window. */
    private fun frontDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && owner(it) === top()
    }

    private fun owner(d: Dialog): Activity? {
        var c = d.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    private fun frontRoot(): View = frontDialog()?.window?.decorView ?: top().window.decorView

    private fun find(name: String): View {
        // the app's ids, then the platform's (an AlertDialog's buttons: button1, button2)
        val id = app.resources.getIdentifier(name, "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(name, "id", "android")
        if (id == 0) bad("no id $name")
        return shown(frontRoot(), id) ?: frontRoot().findViewById(id) ?: top().window.decorView.findViewById(id)
            ?: bad("no view #$name on the front window")
    }

    /** Of several views with one id (the editor's two rulers' "increment"), the one on screen. */
    private fun shown(v: View, id: Int): View? = if (v.id == id && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    private fun step(line: String) {
        try {
            act(line)
        } catch (e: BadStep) {
            throw e
        } catch (e: Throwable) {
            crashed(e)
        }
    }

    /** A step the launcher cannot follow (not the app's fault). */
    private class BadStep(message: String) : RuntimeException(message)

    private fun bad(message: String): Nothing = throw BadStep(message)

    /**
     * As the runtime does: what the app lets escape on the main thread goes to the thread's uncaught
     * exception handler; if that ends the process (its exit is refused here), what it started comes
     * up alone, as in a new process.
     */
    @Suppress("DEPRECATION")
    private fun crashed(e: Throwable) {
        println("  crash: $e")
        val main = Looper.getMainLooper().thread
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try { main.uncaughtExceptionHandler!!.uncaughtException(main, e) } catch (_: SecurityException) {
        } finally { System.setSecurityManager(null) }
        if (!ShadowProcess.wasKilled(android.os.Process.myPid())) throw e
        activities.clear()
        start(shadowOf(app).nextStartedActivity ?: throw e, null)
    }

    private fun act(line: String) {
        val w = line.split(Regex("\\s+"), 3)
        when (w[0]) {
            "tap" -> find(w[1]).performClick()
            "longtap" -> find(w[1]).performLongClick()
            "touch" -> touch(w[1].toFloat(), w[2].toFloat())
            "type" -> (find(w[1]) as EditText).setText(w.getOrElse(2) { "" })
            "item" -> clickItem(find(w[1]), w[2].toInt(), false)
            "longitem" -> clickItem(find(w[1]), w[2].toInt(), true)
            "drag" -> w[2].split(" ").let { drag(find(w[1]), it[0].toInt(), it[1].toInt()) }
            "page" -> when (val v = find(w[1])) {
                is ViewPager2 -> v.currentItem = w[2].toInt()
                is ViewPager -> v.currentItem = w[2].toInt()
                is TabLayout -> v.getTabAt(w[2].toInt())!!.select()
                else -> bad("${v.javaClass.simpleName} has no pages")
            }
            "seek" -> ReflectionHelpers.callInstanceMethod<Any>(find(w[1]) as SeekBar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, w[2].toInt()),
                ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true),
                ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false))
            "back" -> frontDialog()?.onBackPressed() ?: top().onBackPressed()
            // in 100 ms slices, each after a little real time, so work on other threads (downloads) can answer
            "wait" -> repeat((w[1].toInt() / 100).coerceAtLeast(1)) { Thread.sleep(20); idle(100) }
            "deny" -> denyNext = true
            "pick" -> {
                val (activity, sent) = pending ?: bad("no pick, camera or crop request to answer")
                pending = null
                val data = Intent().setData(Uri.fromFile(File(w[1]).absoluteFile))
                shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, data)
            }
            "shot" -> shot(w[1])
            "crash" -> android.os.Handler(Looper.getMainLooper()).post { throw RuntimeException("a fault on the main thread") }
            else -> bad("unknown step: $line")
        }
        idle(300)
    }

    /** A finger put down and lifted at (x, y) px of the front window. */
    private fun touch(x: Float, y: Float) {
        val root = frontRoot()
        val t = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger pressed and held on row [n] of a list, moved to the far edge of row [m] and lifted. */
    private fun drag(v: View, n: Int, m: Int) {
        val list = v as? RecyclerView ?: bad("${v.javaClass.simpleName} has no rows")
        fun row(i: Int) = (list.findViewHolderForAdapterPosition(i) ?: bad("row $i is not shown")).itemView
        val x = row(n).let { (it.left + it.right) / 2f }
        val y = row(n).let { (it.top + it.bottom) / 2f }
        val to = row(m).let { if (m < n) it.top + 1f else it.bottom - 1f }
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, at: Float) = list.dispatchTouchEvent(
            android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, at, 0))
        send(android.view.MotionEvent.ACTION_DOWN, y)
        idle(android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        // the moves come at once: held at the list's edge, the list would scroll on every frame
        for (s in 1..10) send(android.view.MotionEvent.ACTION_MOVE, y + (to - y) * s / 10)
        send(android.view.MotionEvent.ACTION_UP, to)
    }

    private fun clickItem(v: View, n: Int, long: Boolean) {
        when (v) {
            is RecyclerView -> {
                v.scrollToPosition(n)
                v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
                v.layout(v.left, v.top, v.right, v.bottom)
                val holder = v.findViewHolderForAdapterPosition(n) ?: bad("row $n is not shown")
                val row = holder.itemView
                if (long) (part(row) { it.hasOnLongClickListeners() } ?: row).performLongClick()
                else (part(row) { it.hasOnClickListeners() } ?: row).performClick()
            }
            is AdapterView<*> -> if (long) bad("no long press on ${v.javaClass.simpleName} rows") else v.performItemClick(v.getChildAt(n - v.firstVisiblePosition), n, v.getItemIdAtPosition(n))
            else -> bad("${v.javaClass.simpleName} has no rows")
        }
    }

    /** The part of a row a tap (or long press) on it reaches: the row itself or its first child that takes one. */
    private fun part(v: View, takes: (View) -> Boolean): View? = if (takes(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { part(g.getChildAt(it), takes) } }

    /** Follows what the last step caused: permission prompts, started and finished activities. */
    private fun settle() {
        repeat(10) {
            val a = top()
            shadowOf(a).lastRequestedPermission?.let { req ->
                ReflectionHelpers.setField(shadowOf(a), "lastRequestedPermission", null)
                val grant = !denyNext
                denyNext = false
                if (grant) shadowOf(app).grantPermissions(*req.requestedPermissions)
                println("  permission ${req.requestedPermissions.joinToString()} -> ${if (grant) "allowed" else "denied"}")
                val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { result })
                idle(300)
            }
            // every start is logged in both lists (plain ones with request code -1): take it from both
            val forResult = shadowOf(a).nextStartedActivityForResult
            val plain = shadowOf(app).nextStartedActivity
            val started = forResult?.intent ?: plain
            if (started != null) {
                val internal = started.component?.packageName == app.packageName ||
                    (started.component == null && app.packageManager.resolveActivity(started, 0)?.activityInfo?.packageName == app.packageName)
                if (internal) {
                    if (started.component == null) started.component = app.packageManager.resolveActivity(started, 0)!!.activityInfo.let {
                        android.content.ComponentName(it.packageName, it.name)
                    }
                    start(started, forResult?.requestCode)
                } else {
                    println("  intent out: ${describe(started)}")
                    if (forResult != null) {
                        pending = a to started
                    }
                }
                return@repeat
            }
            if (a.isFinishing && activities.size > 1) {
                val c = activities.removeAt(activities.size - 1)
                val code = requestCodes.remove(a)
                c.pause().stop().destroy()
                if (code != null) shadowOf(top()).receiveResult(c.intent, shadowOf(a).resultCode, shadowOf(a).resultIntent)
                top().let { if (!it.isFinishing) { activities.last().resume() } }
                idle(300)
                return@repeat
            }
            return
        }
    }

    private fun describe(i: Intent): String {
        val target = (i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)) ?: i
        val extras = target.extras?.keySet()?.joinToString { k -> "$k=${target.extras?.get(k)}" } ?: ""
        return "action=${target.action} type=${target.type} data=${target.data} pkg=${target.`package`} extras={$extras}"
    }

    private fun report(step: String) {
        settle()
        val front = frontDialog()
        println("> $step")
        println("  front: ${front?.javaClass?.name ?: top().javaClass.name}")
        val texts = ArrayList<String>()
        collect(frontRoot(), texts)
        println("  texts: ${texts.joinToString(" | ")}")
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("  toast: $toast")
        lastToast = toast
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().replace('\n', ' '))
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun shot(name: String) {
        val root = frontRoot()
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screens/$name.png")
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  shot ${bmp.width}x${bmp.height}: ${out.path}")
    }
}
