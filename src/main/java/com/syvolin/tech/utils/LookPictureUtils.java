/*
 * Wraps each URL in a LocalMedia whose path is that URL. It then opens PictureSelector's external
 * preview at the given index, loads pictures through the shared GlideEngine, and turns off
 * downloading from the preview.
 */
package com.syvolin.tech.utils;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvolin.tech.R;
import com.syvolin.tech.widget.pictureSelector.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, starting at the given one.
 */
public class LookPictureUtils {
    public static void priviewPhoto(Context context, List<String> urls, int position) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            medias.add(media);
        }
        // The context is cast to Activity, so callers must pass an Activity.
        PictureSelector.create((Activity) context)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, medias);
    }
}
