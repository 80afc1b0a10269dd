// Replacement for Firebase Storage (its SDK is not served and its server can't be had here). The
// bucket is the system property "storage.bucket.url", an http URL prefix such as
// http://127.0.0.1:8080/ ; without it every lookup fails, as with no server.
package com.google.firebase.storage;

public final class FirebaseStorage {
    public static final String BUCKET_PROPERTY = "storage.bucket.url";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
