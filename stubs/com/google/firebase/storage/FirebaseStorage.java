// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which is not served here.
// Objects are files under a local folder: the system property "logomaker.storage.dir" (set by the
// launcher and the tests), else the sample content in stubs/storage. Only the members the app calls.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("logomaker.storage.dir", "stubs/storage")));
        }
        return instance;
    }

    /** The bucket named by the gs:// URL is the folder itself; the URL's path, if any, is the start. */
    public StorageReference getReferenceFromUrl(String url) {
        String path = url.replaceFirst("^gs://[^/]*/?", "");
        return new StorageReference(this, path);
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
