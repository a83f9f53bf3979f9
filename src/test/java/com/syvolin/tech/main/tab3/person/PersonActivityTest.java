package com.syvolin.tech.main.tab3.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonActivityTest extends MineTest {
    private static String stored(String userSystemId, String key) {
        return Store.str(Store.first("users", "userSystemId", userSystemId), key);
    }

    private PersonActivity open(String userSystemId) {
        signInWithToken(userSystemId);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        waitFor(() -> !text(person, R.id.mTvTime).isEmpty() && !text(person, R.id.mTvPhone).isEmpty());
        return person;
    }

    @Test
    public void theProfileIsShown() {
        PersonActivity person = open("u1");
        assertEquals("2024-03-01", text(person, R.id.mTvTime));
        assertEquals(stored("u1", "nickName"), text(person, R.id.mTvNickname));
        assertEquals("男", text(person, R.id.mTvSex));
        assertEquals("已绑定", text(person, R.id.mTvBinding));
        assertEquals("已认证", text(person, R.id.mTvStatus));
    }

    @Test
    public void aSexRowIsSaved() {
        PersonActivity person = open("u2");
        click(person, R.id.ll_nan);
        waitFor(() -> "1".equals(stored("u2", "sex")));
        click(person, R.id.ll_nv);
        waitFor(() -> "2".equals(stored("u2", "sex")));
    }

    @Test
    public void aNewNicknameIsSavedAndTheSexKept() {
        PersonActivity person = open("u1");
        click(person, R.id.mLayNickname);
        Intent edit = shadowOf(person).getNextStartedActivity();
        assertEquals(EdittextActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(person).receiveResult(edit, 301, new Intent().putExtra("content", "老张"));
        waitFor(() -> "老张".equals(stored("u1", "nickName")));
        assertEquals("老张", text(person, R.id.mTvNickname));
        assertEquals("1", stored("u1", "sex"));
    }

    @Test
    public void theEditScreenChecksWhatWasTyped() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("content", "");
        EdittextActivity edit = Robolectric.buildActivity(EdittextActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        click(edit, R.id.mTvSubmit);
        assertEquals("请先输入内容再点击提交", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.mEditText)).setText("not-an-email");
        click(edit, R.id.mTvSubmit);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.mEditText)).setText("a@example.com");
        click(edit, R.id.mTvSubmit);
        assertEquals(302, shadowOf(edit).getResultCode());
        assertEquals("a@example.com", shadowOf(edit).getResultIntent().getStringExtra("content"));
    }
}
