/*
 * Builds request URLs for the backend and exposes one shared Retrofit service whose calls are
 * form-encoded POSTs that return the raw response body as a String. A caller turns a WsMethod and
 * its parameters into an absolute URL with getUrl, then passes that URL and the values to the
 * matching ApiService method. getNewUrl builds a relative URL from a module and action instead.
 * The service is created lazily on first use and reused afterwards.
 */
package com.syvolin.tech.api;

import com.syvolin.tech.App;
import com.syvolin.tech.R;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit access to the backend: getUrl puts the params other than the password in the URL, and the same values go
 * in the form body.
 */
public class Api {
    /**
     * Read from a string resource through App.getContext(), so this class must not be initialised
     * before App.onCreate has stored the context; the value stays fixed for the life of the
     * process.
     */
    public static final String HOST = App.getContext().getString(R.string.base_url);
    /**
     * HOST with its last character removed; if HOST ends in a slash, this is the same address
     * without it. An empty base_url would make substring(0, -1) throw while the class initialises.
     */
    public static final String HOST_H5 = HOST.substring(0, HOST.length() - 1);

    /**
     * Created once by getApiService and guarded by that method's lock.
     */
    private static ApiService apiService;

    /**
     * Each constant's name is used verbatim as the path segment after "api/", so renaming a
     * constant changes the endpoint; user_get_data, for example, yields HOST +
     * "api/user_get_data?...".
     */
    public enum WsMethod {
        activity_do_join, activity_get_data, activity_get_list, activity_get_my_data, bank_apply_withdraw,
        bank_create_data, bank_create_withdraw, bank_delete_data, bank_get_data_by_card, bank_get_list,
        banner_get_list, college_get_list, comments_create_data, comments_get_list, comments_get_my_list,
        community_create_data, community_delete_data, community_get_data, community_get_hot_search,
        community_get_list, community_update_data, files_upload, like_do_collect, like_do_like, login_pwd,
        message_get_detail_list, message_get_list, order_get_data, order_get_list, order_get_order_num,
        order_receive_data, send_sms, set_pwd, sms_status, topic_get_data, topic_get_list, user_authentication,
        user_cancellation, user_confrim_code, user_confrim_trade_password, user_create_area, user_create_feedback,
        user_delete_area, user_delete_footprint_data, user_follow, user_get_area_list, user_get_data,
        user_get_data_by_id, user_get_follow_list, user_get_footprint_list, user_get_invite_info, user_get_list,
        user_get_trade_list, user_get_withdraw_list, user_login, user_login_weixin, user_updata_data,
        user_update_phone, user_update_trade_password
    }

    /**
     * HOST and "api/" are joined with nothing between them, so HOST has to supply the trailing
     * separator. Example: login_pwd with a=1 and password=x gives HOST + "api/login_pwd?a=1"; an
     * empty list still leaves a trailing "?".
     */
    public static String getUrl(WsMethod method, List<NameValuePair> params) {
        return HOST + "api/" + method.name() + "?" + query(withoutPassword(params));
    }

    /**
     * Returns a new list and leaves the input untouched; every entry named exactly "password" is
     * dropped, duplicates included, while names that differ in case, and null names, are kept.
     */
    private static List<NameValuePair> withoutPassword(List<NameValuePair> params) {
        List<NameValuePair> kept = new ArrayList<>();
        for (NameValuePair p : params) {
            if (!"password".equals(p.getName())) {
                kept.add(p);
            }
        }
        return kept;
    }

    public static String getNewUrl(String module, String action, List<NameValuePair> params) {
        return module + "/" + action + "?" + query(params);
    }

    /**
     * Writes name=value pairs in list order, joined by '&', with both parts form-encoded as UTF-8,
     * so a space becomes '+'. A null value becomes empty: name "a b" with value null gives "a+b=".
     * An empty list gives "".
     */
    private static String query(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (NameValuePair p : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = p.getValue() == null ? "" : p.getValue();
                sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it
            // turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two services; later calls return
     * the cached one.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            // Uses an OkHttpClient of its own, separate from the one handed to EasyConfig in App,
            // with nothing added to it here. Retrofit requires the base URL to end in '/', and the
            // scalars converter returns bodies as plain Strings for BasePresenter to parse.
            apiService = new Retrofit.Builder()
                    .baseUrl(HOST)
                    .client(new OkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    public interface ApiService {
        /**
         * Most calls here end with an app_user_id field; the exceptions are the upload, SMS,
         * password and login calls.
         */
        @FormUrlEncoded @POST
        Observable<String> activity_do_join(@Url String url, @Field("activity_id") String activity_id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> activity_get_data(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        /**
         * Paged list calls such as this take page_no and page_size as strings, not numbers, after
         * any filter fields.
         */
        @FormUrlEncoded @POST
        Observable<String> activity_get_list(@Url String url, @Field("status") String status,
                @Field("is_my") String is_my, @Field("page_no") String page_no, @Field("page_size") String page_size,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> activity_get_my_data(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> bank_apply_withdraw(@Url String url, @Field("bank_id") String bank_id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> bank_create_data(@Url String url, @Field("realname") String realname,
                @Field("card_no") String card_no, @Field("bank_name") String bank_name,
                @Field("card_type") String card_type, @Field("phone") String phone, @Field("code") String code,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> bank_create_withdraw(@Url String url, @Field("amount") String amount,
                @Field("bank_id") String bank_id, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> bank_delete_data(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> bank_get_data_by_card(@Url String url, @Field("card_no") String card_no,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> bank_get_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> banner_get_list(@Url String url, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> college_get_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> comments_create_data(@Url String url, @Field("community_id") String community_id,
                @Field("comments_id") String comments_id, @Field("receive_user_id") String receive_user_id,
                @Field("contents") String contents, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> comments_get_list(@Url String url, @Field("community_id") String community_id,
                @Field("comments_id") String comments_id, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> comments_get_my_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        /**
         * Takes exactly the same fields as community_update_data below, id included; only the URL
         * argument tells the two requests apart.
         */
        @FormUrlEncoded @POST
        Observable<String> community_create_data(@Url String url, @Field("id") String id,
                @Field("topic_id") String topic_id, @Field("title") String title, @Field("contents") String contents,
                @Field("pic_url") String pic_url, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> community_delete_data(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> community_get_data(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> community_get_hot_search(@Url String url, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> community_get_list(@Url String url, @Field("keywords") String keywords,
                @Field("is_recommend") String is_recommend, @Field("sort") String sort,
                @Field("topic_id") String topic_id, @Field("to_user_id") String to_user_id,
                @Field("is_collect") String is_collect, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> community_update_data(@Url String url, @Field("id") String id,
                @Field("topic_id") String topic_id, @Field("title") String title, @Field("contents") String contents,
                @Field("pic_url") String pic_url, @Field("app_user_id") String app_user_id);
        /**
         * The file itself travels as base64 text in the form body, about a third larger than its
         * raw bytes, and no app_user_id field is sent.
         */
        @FormUrlEncoded @POST
        Observable<String> files_upload(@Url String url, @Field("base64") String base64);
        @FormUrlEncoded @POST
        Observable<String> like_do_collect(@Url String url, @Field("collect_id") String collect_id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> like_do_like(@Url String url, @Field("types") String types,
                @Field("event_id") String event_id, @Field("app_user_id") String app_user_id);
        /**
         * When the URL comes from getUrl, the password travels only in the form body; the same
         * holds for setPwd, user_confrim_trade_password and user_update_trade_password.
         */
        @FormUrlEncoded @POST
        Observable<String> login_pwd(@Url String url, @Field("phone") String phone,
                @Field("password") String password, @Field("user_type") String user_type);
        @FormUrlEncoded @POST
        Observable<String> message_get_detail_list(@Url String url, @Field("types") String types,
                @Field("page_no") String page_no, @Field("page_size") String page_size,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> message_get_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> order_get_data(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        /**
         * Filter fields come before paging; order_get_order_num below takes the same sort,
         * area_code and amount without paging.
         */
        @FormUrlEncoded @POST
        Observable<String> order_get_list(@Url String url, @Field("status") String status,
                @Field("order_no") String order_no, @Field("sort") String sort, @Field("area_code") String area_code,
                @Field("amount") String amount, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> order_get_order_num(@Url String url, @Field("sort") String sort,
                @Field("area_code") String area_code, @Field("amount") String amount,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> order_receive_data(@Url String url, @Field("order_id") String order_id,
                @Field("app_user_id") String app_user_id);
        /**
         * Like sms_status below, this sends only the phone and one other field, with no
         * app_user_id.
         */
        @FormUrlEncoded @POST
        Observable<String> send_sms(@Url String url, @Field("phone") String phone, @Field("type") String type);
        /**
         * The Java name is camel case while the enum constant is set_pwd; the path comes only from
         * the url argument, so the method name has no effect on the request.
         */
        @FormUrlEncoded @POST
        Observable<String> setPwd(@Url String url, @Field("phone") String phone, @Field("password") String password,
                @Field("user_type") String user_type);
        @FormUrlEncoded @POST
        Observable<String> sms_status(@Url String url, @Field("phone") String phone, @Field("code") String code);
        @FormUrlEncoded @POST
        Observable<String> topic_get_data(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> topic_get_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_authentication(@Url String url, @Field("realname") String realname,
                @Field("id_card_no") String id_card_no, @Field("id_card_pic1") String id_card_pic1,
                @Field("id_card_pic2") String id_card_pic2, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_cancellation(@Url String url, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_confrim_code(@Url String url, @Field("code") String code,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_confrim_trade_password(@Url String url, @Field("password") String password,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_create_area(@Url String url, @Field("province") String province,
                @Field("province_code") String province_code, @Field("city") String city,
                @Field("city_code") String city_code, @Field("area_name") String area_name,
                @Field("area_code") String area_code, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_create_feedback(@Url String url, @Field("contents") String contents,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_delete_area(@Url String url, @Field("id") String id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_delete_footprint_data(@Url String url, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_follow(@Url String url, @Field("to_user_id") String to_user_id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_area_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_data(@Url String url, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_data_by_id(@Url String url, @Field("user_id") String user_id,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_follow_list(@Url String url, @Field("is_my") String is_my,
                @Field("to_user_id") String to_user_id, @Field("type") String type, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_footprint_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_invite_info(@Url String url, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_list(@Url String url, @Field("keywords") String keywords,
                @Field("page_no") String page_no, @Field("page_size") String page_size,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_trade_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_get_withdraw_list(@Url String url, @Field("page_no") String page_no,
                @Field("page_size") String page_size, @Field("app_user_id") String app_user_id);
        /**
         * Sends phone, code and an openid field together; user_login_weixin below sends only
         * openid and user_type.
         */
        @FormUrlEncoded @POST
        Observable<String> user_login(@Url String url, @Field("phone") String phone, @Field("code") String code,
                @Field("openid") String openid, @Field("user_type") String user_type);
        @FormUrlEncoded @POST
        Observable<String> user_login_weixin(@Url String url, @Field("openid") String openid,
                @Field("user_type") String user_type);
        @FormUrlEncoded @POST
        Observable<String> user_updata_data(@Url String url, @Field("picture") String picture,
                @Field("nickname") String nickname, @Field("gender") String gender, @Field("email") String email,
                @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_update_phone(@Url String url, @Field("phone") String phone,
                @Field("code") String code, @Field("app_user_id") String app_user_id);
        @FormUrlEncoded @POST
        Observable<String> user_update_trade_password(@Url String url, @Field("password") String password,
                @Field("app_user_id") String app_user_id);
    }
}
