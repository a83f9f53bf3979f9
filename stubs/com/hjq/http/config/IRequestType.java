// Stand-in for EasyHttp's IRequestType: a request object chooses how its body is encoded.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    BodyType getType();
}
