/*
 * Handles uncaught exceptions once a caller registers it, for example through
 * Thread.setDefaultUncaughtExceptionHandler, since nothing here installs it. It builds a
 * plain-text report from the throwable's stack trace and device and firmware fields from Build. It
 * starts ForceClosedActivity with that report in the "error" extra, then ends the process. The
 * activity launch must come before the kill, because nothing runs after it.
 */
package com.dorlavia.logomaker.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process

import com.dorlavia.logomaker.activities.ForceClosedActivity

import java.io.PrintWriter
import java.io.StringWriter

import kotlin.system.exitProcess

class ExceptionHandler(private val myContext: Context) : Thread.UncaughtExceptionHandler {

    private val LineSeparator = "\n"

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val stackTrace = StringWriter()
        // Printing into a StringWriter captures the full trace, including any causes, as one
        // string.
        exception.printStackTrace(PrintWriter(stackTrace))
        val errorReport = StringBuilder()
        errorReport.append("************ CAUSE OF ERROR ************\n\n")
        errorReport.append(stackTrace.toString())

        errorReport.append("\n************ DEVICE INFORMATION ***********\n")
        errorReport.append("Brand: ")
        errorReport.append(Build.BRAND)
        errorReport.append(LineSeparator)
        errorReport.append("Device: ")
        errorReport.append(Build.DEVICE)
        errorReport.append(LineSeparator)
        errorReport.append("Model: ")
        errorReport.append(Build.MODEL)
        errorReport.append(LineSeparator)
        errorReport.append("Id: ")
        errorReport.append(Build.ID)
        errorReport.append(LineSeparator)
        errorReport.append("Product: ")
        errorReport.append(Build.PRODUCT)
        errorReport.append(LineSeparator)
        errorReport.append("\n************ FIRMWARE ************\n")
        errorReport.append("SDK: ")
        errorReport.append(Build.VERSION.SDK)
        errorReport.append(LineSeparator)
        errorReport.append("Release: ")
        errorReport.append(Build.VERSION.RELEASE)
        errorReport.append(LineSeparator)
        errorReport.append("Incremental: ")
        errorReport.append(Build.VERSION.INCREMENTAL)
        errorReport.append(LineSeparator)
        val intent = Intent(myContext, ForceClosedActivity::class.java)
        intent.putExtra("error", errorReport.toString())
        // Needed because myContext may not be an Activity, and Android requires this flag to start
        // an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        myContext.startActivity(intent)
        // Ends the crashed process; exitProcess(10) exits with status 10 if killProcess returns.
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }
}
