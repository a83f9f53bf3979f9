/*
 * Updates the user's profile. The caller chains setters for the avatar URL, mailbox, mobile,
 * nickname, sex and user system id. The HTTP library reads the fields as JSON parameters sent to
 * the path from getApi.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateUserInfoApi implements IRequestApi, IRequestType {

    private String avatarUrl;
    private String mailbox;
    private String mobile;
    private String nickName;
    /**
     * sex is a primitive int, so it defaults to 0 and always has a value. The String fields, by
     * contrast, stay null until set.
     */
    private int sex;
    private String userLoginAccount;
    private String userSystemId;

    public UpdateUserInfoApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    /**
     * This is the only getter here; it lets a caller read back the avatar URL that was set on this
     * request.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public UpdateUserInfoApi setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public UpdateUserInfoApi setMailbox(String mailbox) {
        this.mailbox = mailbox;
        return this;
    }

    public UpdateUserInfoApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UpdateUserInfoApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UpdateUserInfoApi setSex(int sex) {
        this.sex = sex;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/update";
    }

    public static final class Bean {

    }

    // The login account is not sent; the value is ignored
    public UpdateUserInfoApi setUserLoginAccount(String userLoginAccount) {
        return this;
    }
}
