/*
 * Keeps an in-memory, size-capped log of network, ads and analytics events for a debug screen, and
 * can export it as a shareable CSV file. Each add method builds a LogEntry stamped with the
 * current time and the last screen name set. All of them pass through addLogEntry, which drops
 * entries while logging is disabled, evicts the oldest entry at the cap, and notifies listeners.
 * Export renders the queue to CSV in the cache directory, gets a content URI from FileProvider and
 * opens a share chooser.
 */
package com.telriro.premiumhelper.ui.settings.secret.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Date
import java.util.Locale
import java.util.Queue

class DebugDataManagerImpl : DebugDataManager, DebugDataLogger {

    /**
     * Copied into every entry created afterwards; stays "Unknown" until setCurrentScreenName is
     * called.
     */
    private var currentScreenName: String = "Unknown"
    private val allLogs: Queue<LogEntry> = LinkedList() // Use LinkedList for Queue implementation
    private val listeners = mutableListOf<DebugDataChangeListener>()
    /**
     * While false, new entries are discarded, but clearing, exporting and the getters still work
     * on what is stored.
     */
    override var isLoggingEnabled: Boolean = false

    companion object {
        private const val MAX_LOGS = 1000
    }

    /**
     * The queue never grows past MAX_LOGS: with 1000 stored, one poll and one offer leave it at
     * 1000. Listeners are notified only when an entry is actually stored.
     */
    private fun addLogEntry(entry: LogEntry) {
        if (!isLoggingEnabled) return
        if (allLogs.size >= MAX_LOGS) {
            allLogs.poll() // Remove the oldest entry if limit is reached
        }
        allLogs.offer(entry) // Add the new entry to the end of the queue
        notifyListeners()
    }

    override fun setCurrentScreenName(screenName: String) {
        this.currentScreenName = screenName
    }

    override fun addNetworkLog(title: String, details: String, isSuccess: Boolean) {
        addLogEntry(
            LogEntry(
                timestamp = System.currentTimeMillis(),
                type = LogEntryType.NETWORK,
                screenName = currentScreenName,
                title = title,
                details = details,
                tintColor = if (isSuccess) null else Color.Red.toArgb()
            )
        )
    }

    override fun addAdsLog(
        title: String,
        tintColor: Int,
    ) {
        addLogEntry(
            LogEntry(
                timestamp = System.currentTimeMillis(),
                type = LogEntryType.ADS,
                screenName = currentScreenName,
                title = title,
                details = "",
                tintColor = tintColor
            )
        )
    }

    override fun addAnalyticsEvent(eventName: String, details: String) {
        addLogEntry(
            LogEntry(
                timestamp = System.currentTimeMillis(),
                type = LogEntryType.ANALYTICS,
                screenName = currentScreenName,
                title = eventName,
                details = details
            )
        )
    }

    /**
     * The file name carries the current millis, so repeated exports do not overwrite each other.
     * An IOException shows a toast and returns before any sharing is tried.
     */
    override fun exportLogs(context: Context) {
        val logFileName = "debug_mode_logs_" + System.currentTimeMillis() + ".csv"
        val logFile = File(context.cacheDir, logFileName)
        try {
            logFile.outputStream().use {
                val bytes = getAllLogsCsv().toByteArray()
                it.write(bytes)
            }
        } catch (e: IOException) {
            Toast.makeText(context, "Failed to export logs: ${e.message}", Toast.LENGTH_LONG).show()
            return
        }

        var fileUri: Uri? = null
        try {
            // The authority must match a FileProvider declared for this package. Otherwise
            // getUriForFile throws, a toast is shown, and fileUri stays null so no chooser opens.
            fileUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".com.telriro.premiumhelper.share",
                logFile
            )
        } catch (e: IllegalArgumentException) {
            Toast.makeText(context, "Error sharing file: ${e.message}", Toast.LENGTH_LONG).show()
        }

        fileUri?.let { uri ->
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "text/csv" // Set type to CSV
                // Lets the receiving app read the content URI without needing its own storage
                // access.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(intent, "Share QA Logs")
            // Required when the context is not an Activity, such as an application context.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }
    }

    /**
     * Writes the rows oldest first, with every field quoted. A quote inside a title or details is
     * doubled, so He said "hi" becomes "He said ""hi""".
     */
    private fun getAllLogsCsv(): String {
        // The date pattern is fixed, but digits follow the device's default locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        val csvHeader = "\"Date & time\",\"Type\",\"Screen Name\",\"Title\",\"Details\"\n"

        val csvBody = StringBuilder()
        allLogs.forEach { entry ->
            val formattedDate = sdf.format(Date(entry.timestamp))
            // Escape quotes within quoted fields to prevent CSV parsing errors
            val escapedDetails = entry.details.replace("\"", "\"\"")
            val escapedTitle = entry.title.replace("\"", "\"\"")

            csvBody.append("\"").append(formattedDate).append("\",")
            csvBody.append("\"").append(entry.type.toString()).append("\",")
            csvBody.append("\"").append(entry.screenName).append("\",")
            csvBody.append("\"").append(escapedTitle).append("\",")
            csvBody.append("\"").append(escapedDetails).append("\"\n")
        }
        return csvHeader + csvBody.toString()
    }

    override fun addListener(listener: DebugDataChangeListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DebugDataChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        // Runs synchronously on the thread that added or cleared logs.
        listeners.forEach { it.onDataChanged() }
    }

    override fun clearAllLogs() {
        allLogs.clear()
        notifyListeners()
    }

    /**
     * The filter keeps queue order, oldest first, and returns a new list, so callers do not see
     * later changes.
     */
    internal fun getAnalyticsLogEntries(): List<LogEntry> {
        return allLogs.filter { it.type == LogEntryType.ANALYTICS }.toList()
    }

    internal fun getAdsLogEntries(): List<LogEntry> {
        return allLogs.filter { it.type == LogEntryType.ADS }.toList()
    }

    internal fun getNetworkLogEntries(): List<LogEntry> {
        return allLogs.filter { it.type == LogEntryType.NETWORK }.toList()
    }
}
