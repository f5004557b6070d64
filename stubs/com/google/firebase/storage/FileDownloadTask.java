// Stand-in for Firebase Storage's FileDownloadTask: copies one file on a worker thread and reports
// success (with its snapshot), failure (StorageException when the object does not exist) and
// progress on the main thread, as the service's task does.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This stub has no cancel, pause or resume, unlike the service's task, and all downloads share one
 * worker thread, so they run one after another.
 */
public class FileDownloadTask {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private boolean done;
    private TaskSnapshot snapshot;
    private Exception failure;

    FileDownloadTask(File source, File destination) {
        worker.execute(() -> {
            TaskSnapshot result = null;
            Exception error = null;
            try {
                if (!source.isFile()) {
                    // Carries only a message; the service's StorageException reports
                    // ERROR_OBJECT_NOT_FOUND through getErrorCode.
                    throw new StorageException("Object does not exist at location.");
                }
                long copied = 0;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        copied += read;
                    }
                }
                result = new TaskSnapshot(copied, source.length());
            } catch (Exception e) {
                error = e;
            }
            TaskSnapshot finalResult = result;
            Exception finalError = error;
            main.post(() -> finish(finalResult, finalError));
        });
    }

    private void finish(TaskSnapshot result, Exception error) {
        done = true;
        snapshot = result;
        failure = error;
        if (result != null) {
            // Progress is heard once, with the finished total, and never on failure; the service's
            // task reports progress repeatedly as bytes arrive.
            for (OnProgressListener<? super TaskSnapshot> l : progressListeners) l.onProgress(result);
            for (OnSuccessListener<? super TaskSnapshot> l : successListeners) l.onSuccess(result);
        } else {
            for (OnFailureListener l : failureListeners) l.onFailure(error);
        }
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        successListeners.add(listener);
        if (done && snapshot != null) main.post(() -> listener.onSuccess(snapshot));
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (done && failure != null) main.post(() -> listener.onFailure(failure));
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
