// Stand-in for EasyHttp's PostRequest: a POST request.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner, "POST");
    }
}
