// Stand-in for Qiniu's UploadManager: Qiniu's cloud can't be had and its SDK can't be pointed
// elsewhere, so an upload copies the file under its key into the folder that the backend stand-in
// serves pictures from (server.Backend.uploads) and reports the outcome on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import server.Backend;

public class UploadManager {
    public UploadManager(Configuration configuration) {
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, Object options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                if (token == null || token.isEmpty()) {
                    throw new IOException("no upload token");
                }
                Backend.uploads.mkdirs();
                Files.copy(new File(filePath).toPath(), new File(Backend.uploads, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
                info = new ResponseInfo(true, null);
                response = new JSONObject().put("key", key);
            } catch (IOException | JSONException e) {
                info = new ResponseInfo(false, e.getMessage());
            }
            ResponseInfo result = info;
            JSONObject body = response;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, result, body));
        }).start();
    }
}
