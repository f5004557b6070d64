/*
 * Fetches a file from a hosted storage space and reports progress and outcome through a LiveData,
 * either from a cached copy in the destination directory or from a WorkManager job that requires a
 * network connection. download derives a file name from the URL, checks the cache when asked, and
 * otherwise passes the URL and directory path to DownloadWorkManager as input data. An observer on
 * that job's WorkInfo turns RUNNING, SUCCEEDED and FAILED states into StorageResult values and
 * unzips the result when requested. getBaseUrl and getDownloadUrl build URLs from the hosting
 * service and space name.
 */
package com.telriro.storagehelper

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.telriro.storagehelper.utils.CrashlyticsUtils
import com.telriro.storagehelper.utils.ErrorType
import com.telriro.storagehelper.utils.StorageResult
import com.telriro.storagehelper.utils.ZipUtils
import com.telriro.storagehelper.workmanagers.DownloadWorkManager
import java.io.File

/**
 * hostingService selects the URL form in getBaseUrl: GCS gives a path-style URL and any other
 * value gives a DigitalOcean Spaces CDN host, with spaceName as the bucket or space part.
 */
class StorageRepository(
    private val application: Application,
    val hostingService: HostingService,
    val spaceName: String
) {

    /**
     * Treats a missing or zero-length file as a cache miss; a blank name returns null before
     * touching the disk, and any exception is recorded and also counts as a miss.
     */
    private fun getCachedFile(destDirectory: File, fileName: String): File? {
        if (fileName.isBlank()) return null

        return try {
            val cached = File(destDirectory, fileName)
            if (cached.exists() && cached.length() > 0) {
                cached
            } else {
                null
            }
        } catch (e: Exception) {
            CrashlyticsUtils.recordException(e)
            null
        }
    }

    /**
     * Results go only to liveData; when it is null the work still runs but nothing is reported.
     * Because results are set through value, calls must come from the main thread.
     */
    fun download(
        downloadUrl: String,
        destDirectory: File,
        unzipFile: Boolean,
        password: String?,
        liveData: MutableLiveData<StorageResult<File>>?,
        useCache: Boolean
    ) {
        // File name is the last path segment of the URL
        val fileName = if(downloadUrl.isNotEmpty()) {
            downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
        } else {
            ""
        }

        if (fileName.isEmpty()) {
            Log.e("StorageHelper", "Invalid URL: '$downloadUrl'")
            liveData?.value = StorageResult.Error(ErrorType.INVALID_URL_ERROR)
            return
        }

        // A cache hit is answered at once without enqueuing work; with unzipFile the cached
        // archive is unzipped into destDirectory again on every such call.
        if (useCache) {
            val cached = getCachedFile(destDirectory, fileName)
            if (cached != null) {
                if (unzipFile) {
                    liveData?.value = ZipUtils.unzip(cached, destDirectory, password)
                } else {
                    liveData?.value = StorageResult.Success(cached)
                }
                return
            }
        }

        val workManager = WorkManager.getInstance(application)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Data holds only primitives and strings, so the directory is passed as its path string.
        val data = Data.Builder()
            .putString("url", downloadUrl)
            .putString("dest_directory_path", destDirectory.toString())
            .build()

        val downloadWorkRequest: WorkRequest =
            OneTimeWorkRequest.Builder(DownloadWorkManager::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()
        workManager.enqueue(downloadWorkRequest)
        val observable = workManager.getWorkInfoByIdLiveData(downloadWorkRequest.id)

        // observeForever has no lifecycle owner, so this observer stays registered until it
        // removes itself below.
        observable.observeForever(object : Observer<WorkInfo> {
            override fun onChanged(workInfo: WorkInfo?) {
                if (workInfo != null) {
                    if (workInfo.state == WorkInfo.State.RUNNING) {
                        // Reports 0 when the worker has not published a progress value.
                        val progress = workInfo.progress.getInt("progress", 0)
                        liveData?.value = StorageResult.Progress(progress)
                    } else if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        val filePath = workInfo.outputData.getString("result")
                        if (filePath != null) {
                            val file = File(filePath)
                            if (unzipFile) {
                                liveData?.value = ZipUtils.unzip(File(filePath), destDirectory, password)
                            } else {
                                liveData?.value = StorageResult.Success(file)
                            }
                        } else {
                            liveData?.value = StorageResult.Error(ErrorType.UNKNOWN_ERROR)
                        }
                    } else if (workInfo.state == WorkInfo.State.FAILED) {
                        // Only the presence of a Boolean under each key is checked, not its value;
                        // error is tested first, so when both keys are present the result is a
                        // network error.
                        if (workInfo.outputData.hasKeyWithValueOfType("error", Boolean::class.java)) {
                            liveData?.value = (StorageResult.Error(ErrorType.NETWORK_CONNECTION_ERROR))
                        } else if (workInfo.outputData.hasKeyWithValueOfType("url_error", Boolean::class.java)) {
                            liveData?.value = (StorageResult.Error(ErrorType.INVALID_URL_ERROR))
                        } else {
                            liveData?.value = (StorageResult.Error(ErrorType.UNKNOWN_ERROR))
                        }
                    }

                    // isFinished also covers CANCELLED, which sends nothing to liveData but still
                    // detaches the observer.
                    if (workInfo.state.isFinished) {
                        observable.removeObserver(this)
                    }
                } else {
                    liveData?.value = (StorageResult.Error(ErrorType.UNKNOWN_ERROR))
                    observable.removeObserver(this)
                }
            }
        })
    }

    fun getBaseUrl(): String {
        return if (hostingService == HostingService.GCS) {
            "https://storage.googleapis.com/$spaceName"
        } else {
            "https://$spaceName.nyc3.cdn.digitaloceanspaces.com"
        }
    }

    fun getDownloadUrl(vararg path: String): String {
        if (path.size == 1 && path[0].contains(getBaseUrl())) {
            return path[0]
        }

        return StringBuilder().apply {
            append(getBaseUrl())
            path.forEach { append("/").append(it) }
        }.toString()
    }
}
