// Stand-in for Firebase Storage's StorageException: the failure a download reports.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
