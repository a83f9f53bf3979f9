// Stand-in for Qiniu's UploadManager: Qiniu's cloud can't be had and its SDK can't be pointed
// elsewhere, so an upload copies the file under its key into a local folder (UploadManager.folder,
// by default qiniu/ in the temporary directory) and reports the outcome on the main thread.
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

public class UploadManager {
    public static File folder = new File(System.getProperty("java.io.tmpdir"), "qiniu");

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
                folder.mkdirs();
                Files.copy(new File(filePath).toPath(), new File(folder, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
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
