// Stand-in for EasyHttp's IRequestServer: the host and path that request paths are appended to.
package com.hjq.http.config;

public interface IRequestServer {

    String getHost();

    default String getPath() {
        return "";
    }
}
