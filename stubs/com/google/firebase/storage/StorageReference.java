// Replacement for a Firebase Storage reference: a path in the bucket that FirebaseStorage names.
// getDownloadUrl asks the bucket for the object off the main thread; an object that answers 200
// gives its URL, anything else (or no bucket set) a failure. Listeners run on the main thread.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StorageReference {
    private static final Executor LOOKUPS = Executors.newCachedThreadPool();
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        // Joins names as given, while Firebase also trims and collapses slashes in the child path.
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> result = new TaskCompletionSource<>();
        String bucket = System.getProperty(FirebaseStorage.BUCKET_PROPERTY);
        if (bucket == null) {
            result.setException(new IOException("No storage bucket set"));
            return result.getTask();
        }
        String url = bucket + path;
        LOOKUPS.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code == HttpURLConnection.HTTP_OK) {
                    result.setResult(Uri.parse(url));
                } else {
                    result.setException(new IOException("Object not found: " + path + " (" + code + ")"));
                }
            } catch (IOException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }
}
