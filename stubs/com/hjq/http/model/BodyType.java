// Stand-in for EasyHttp's BodyType: the body encodings a request can ask for (the default is a form).
package com.hjq.http.model;

public enum BodyType {
    JSON
}
