// Stand-in for Umeng's UMWeb: a web page to share (the stand-in sends nothing, so it keeps nothing).
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
