package com.syvolin.tech.main.tab3.myReply;

import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class MyReplyActivityTest extends MineTest {
    @Test
    public void myRepliesAreListed() {
        signInWithToken("u1");
        MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
        waitFor(() -> texts(replies).contains("辛苦了"));
        assertTrue(texts(replies).contains("雨天派件小窍门"));
    }
}
