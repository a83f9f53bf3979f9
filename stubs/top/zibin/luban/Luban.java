// Stand-in for Luban: re-encodes an image as a smaller JPEG in the app's cache folder and hands the file to the listener.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context mContext;
    private String mPath;
    private int mIgnoreKb;
    private CompressionPredicate mFilter;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * Only one path is kept, so a second load replaces the first, unlike Luban, which queues every
     * loaded source and reports each one.
     */
    public Luban load(String path) {
        mPath = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        mIgnoreKb = kb;
        return this;
    }

    public Luban putGear(int gear) {
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        mFilter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // Without a listener set, this throws, unlike Luban, which skips its callbacks when none
        // is given.
        mListener.onStart();
        new Thread(() -> {
            try {
                final File file = compress();
                main.post(() -> mListener.onSuccess(file));
            } catch (final IOException e) {
                main.post(() -> mListener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        File source = new File(mPath);
        if ((mFilter != null && !mFilter.apply(mPath)) || source.length() <= mIgnoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + mPath);
        }
        File target = File.createTempFile("luban", ".jpg", mContext.getCacheDir());
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }
}
