// Stand-in for Luban's OnCompressListener: hears when compression starts, and gets the file or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
