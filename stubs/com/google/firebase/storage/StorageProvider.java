// Replacement for Firebase Storage (its SDK is not served and its server can't be had here). The
// bucket is the system property "storage.bucket.url", an http URL prefix such as
// http://127.0.0.1:8080/ ; without it every lookup fails, as with no server.
package com.google.firebase.storage;

public final class StorageProvider {
    public static final String BUCKET_PROPERTY = "storage.bucket.url";
    private static final StorageProvider INSTANCE = new StorageProvider();

    public static StorageProvider getInstance() {
        return INSTANCE;
    }

    public StorageRef getReference() {
        return new StorageRef("");
    }
}
