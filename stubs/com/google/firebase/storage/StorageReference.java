// Stand-in for Firebase Storage's StorageReference: an object path under FirebaseStorage's folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Joins like Firebase does: repeated and leading slashes do not count. */
    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceFirst("^/", "");
        return new StorageReference(storage, joined);
    }

    public String getPath() {
        return "/" + path;
    }

    /** Copies the object into destination; listeners run on the main thread once it is done. */
    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(new File(storage.root, path), destination);
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forResult(Uri.fromFile(new File(storage.root, path)));
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
