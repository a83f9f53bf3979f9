// Stand-in for EasyHttp (com.hjq.http): starts GET/POST/PUT requests tied to a LifecycleOwner, sent through OkHttp.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.http.request.PutRequest;

public final class EasyHttp {

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static PutRequest put(LifecycleOwner owner) {
        return new PutRequest(owner);
    }
}
