// Stand-in for EasyHttp's GetRequest: a GET request.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner, "GET");
    }
}
