package com.syvolin.tech.web;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Stand-in for the face-verify SDK's chrome client of the signing page: plain WebChromeClient
 * behaviour, since the camera step is a device one.
 */
public class H5FaceWebChromeClient extends WebChromeClient {

    public H5FaceWebChromeClient(Activity activity) {
    }
}
