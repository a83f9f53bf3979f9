// Stand-in for Qiniu's Configuration (see UploadManager): the upload settings, which the stand-in
// keeps but doesn't need.
package com.qiniu.android.storage;

public class Configuration {
    public static class Builder {
        public Builder connectTimeout(int seconds) {
            return this;
        }

        public Builder useHttps(boolean https) {
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean concurrent) {
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Builder responseTimeout(int seconds) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
