/*
 * Wraps a file body sent as application/octet-stream so that, while OkHttp writes it, every chunk
 * is counted and passed to an observer with the running total and the full length. contentType and
 * contentLength come straight from the inner body. writeTo places a CountingSink between the inner
 * body and the caller's sink, buffers it, writes the file, then flushes. The observer may be null;
 * the bytes are still written, but no progress is reported.
 */
package com.syvolin.tech.base;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody<T> extends RequestBody {
    //实际的待包装请求体
    private RequestBody mRequestBody;
    /**
     * Receives progress calls from CountingSink; a null value skips reporting.
     */
    private FileUploadObserver<T> fileUploadObserver;

    /**
     * 构造函数，赋值
     * @param file 待上传的文件
     * @param fileUploadObserver 上传监听回调类
     */
    public UploadFileRequestBody(File file,FileUploadObserver<T> fileUploadObserver) {
        //通过RequestBody.create()由文件创建RequestBody对象
        this.mRequestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), file);
        this.fileUploadObserver=fileUploadObserver;
    }
    /**
     * 重写调用实际的mRequestBody的contentType()
     */
    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }
    /**
     * 重写调用实际的mRequestBody的contentLength()
     */
    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }
    /**
     * 重写进行写入
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {



        //定义一个自定义的CountingSink（继承ForwardingSink，其本质就是内容下沉
        // 记录上传进度的行为一定是在写入文件之前就要完成的事情，所以这边要在一般的写入流操作中插入一个自定义的CountingSink用来计算写的进度；
        // CountingSink中主要记录已写入的字节数，并连同总长度一起传递到上面 ）
        CountingSink countingSink=new CountingSink(sink);
        //将CountingSink包装成BufferedSink（通过Okio.buffer()）
        BufferedSink bufferedSink =
                Okio.buffer(countingSink);
        //写入
        mRequestBody.writeTo(bufferedSink);
        // Without this flush, bytes still held in the Okio buffer would not reach CountingSink or
        // the outer sink, and the final call, where the written count equals the length, would be
        // missing.
        bufferedSink.flush();
    }
    /**
     * Passes each write on to the delegate, then adds byteCount to a running total for this one
     * writeTo call.
     */
    protected final class CountingSink extends ForwardingSink {

        /**
         * A new CountingSink is created for each writeTo, so a repeated write counts again from
         * zero.
         */
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count grows only after super.write returns, so a failed write throws before any
            // progress is reported; chunks of 8192 and 1808 bytes for a 10000-byte file report
            // 8192/10000, then 10000/10000.
            bytesWritten += byteCount;
            if(fileUploadObserver!=null)
                fileUploadObserver.onProgressChange(bytesWritten, contentLength());
        }
    }
}
