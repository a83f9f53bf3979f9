// Stand-in for EasyHttp's request base: sends the api fields through OkHttp, parses the reply with Gson, answers on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private final LifecycleOwner mOwner;
    private final String mMethod;
    private IRequestApi mApi;

    BaseRequest(LifecycleOwner owner, String method) {
        mOwner = owner;
        mMethod = method;
    }

    public R api(IRequestApi api) {
        mApi = api;
        return (R) this;
    }

    public void request(final HttpCallback callback) {
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        EasyConfig config = EasyConfig.getInstance();
        String url = mApi.getApi();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            IRequestServer server = mApi instanceof IRequestServer ? (IRequestServer) mApi : config.getServer();
            url = server.getHost() + server.getPath() + url;
        }
        Map<String, Object> params = params();
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(mMethod)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(query.build());
        } else if (mApi instanceof IRequestType && ((IRequestType) mApi).getType() == BodyType.JSON) {
            builder.url(url).method(mMethod, RequestBody.create(MediaType.get("application/json; charset=utf-8"), GSON.toJson(params)));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(url).method(mMethod, form.build());
        }
        for (Map.Entry<String, String> e : config.getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        config.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    String body = r.body().string();
                    deliver(callback, type == String.class ? body : GSON.fromJson(body, type), null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Field field : mApi.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.isAnnotationPresent(HttpIgnore.class)) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(mApi);
                if (value != null) {
                    params.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    // Only onSucceed or onFail is called here; EasyHttp's listener also receives onStart and onEnd
    // around each request.
    private void deliver(final HttpCallback callback, final Object result, final Exception error) {
        MAIN.post(() -> {
            if (!mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            if (error == null) {
                callback.onSucceed(result);
            } else {
                callback.onFail(error);
            }
        });
    }
}
