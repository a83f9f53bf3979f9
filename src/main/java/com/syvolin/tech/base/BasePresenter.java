/*
 * Each getter reparses the whole answer, and a missing member reads as JSON null.
 */
package com.syvolin.tech.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Holds the attached view (null once detached) and reads the parts of a JSON answer
 * {code, message, data}.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public String getCode(String json) {
        // A missing or null code throws, because JsonNull has no string value.
        return member(json, "code").getAsString();
    }

    public String getMessage(String json) {
        JsonElement message = member(json, "message");
        // A missing or null message reads as "".
        return message.isJsonNull() ? "" : message.getAsString();
    }

    public String getData(String json) {
        // The data member serialised back to JSON text; when it is absent, this is "null".
        return member(json, "data").toString();
    }

    public <T> T getObject(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    private JsonElement member(String json, String name) {
        // Input that is not a JSON object throws here.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        return object.has(name) ? object.get(name) : com.google.gson.JsonNull.INSTANCE;
    }
}
