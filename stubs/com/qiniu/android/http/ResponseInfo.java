// Stand-in for Qiniu's ResponseInfo (see UploadManager): whether an upload succeeded.
package com.qiniu.android.http;

public class ResponseInfo {
    private final boolean ok;
    private final String error;

    public ResponseInfo(boolean ok, String error) {
        this.ok = ok;
        this.error = error;
    }

    public boolean isOK() {
        return ok;
    }

    @Override
    public String toString() {
        return ok ? "ok" : "error: " + error;
    }
}
