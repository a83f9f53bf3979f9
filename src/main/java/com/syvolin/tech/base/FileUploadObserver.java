package com.syvolin.tech.base;

/**
 * Told how far an upload wrapped in UploadFileRequestBody has got.
 */
public abstract class FileUploadObserver<T> {
    public abstract void onProgressChange(long bytesWritten, long contentLength);
}
