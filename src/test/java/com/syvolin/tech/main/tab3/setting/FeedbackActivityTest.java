/*
 * Drives the feedback screen through the sign-in helpers inherited from MineScreens and checks
 * what it shows, what it starts and what it writes to Store. The service row opens a call dialog
 * whose button starts the dialer. Whitespace-only text is refused on the spot. Real text is saved
 * with the sender's details and closes the screen. A sign-in that Store does not know is told so,
 * and the screen stays open.
 */
package com.syvolin.tech.main.tab3.setting;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.setting.feedback.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends MineScreens {
    @Test
    public void theServiceRowOpensTheDialerWithItsNumber() {
        signIn("u1", "1", "13800000001");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        click(feedback, R.id.ll_ToKF);
        // The call dialog is a DialogFragment found under the tag "call". Its Dialog is taken from
        // the fragment because the phone label and call button are views inside it.
        Dialog call = ((DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("call")).getDialog();
        // The number is read back from the dialog rather than written into the test. The intent is
        // then checked against whatever the dialog shows, e.g. "tel:" plus that text.
        String number = ((android.widget.TextView) call.findViewById(R.id.tv_phone)).getText().toString();
        call.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void blankFeedbackIsRefused() {
        signIn("u1", "1", "13800000001");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        type(feedback, R.id.mEtContents, "   ");
        click(feedback, R.id.mTvSubmit);
        // Three spaces count as blank, so the content is checked after trimming. The check runs
        // before any request, so the latest toast can be read at once without waiting.
        assertEquals("请输入您的意见反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackIsSavedWithTheSenderAndTheScreenCloses() {
        signIn("u1", "1", "13800000001");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        type(feedback, R.id.mEtContents, "地图定位不准");
        click(feedback, R.id.mTvSubmit);
        // Submitting goes through a request, so the thank-you toast has to be waited for before
        // the screen is checked for finishing.
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // Exactly one feedback row must match the typed content together with the signed-in user's
        // name, phone and id. The name and id come from Store's user u1, not from anything typed
        // on screen.
        assertTrue(Store.find("feedback", row -> Store.str(row, "content").equals("地图定位不准")
                && Store.str(row, "userName").equals("张三") && Store.str(row, "mobile").equals("13800000001")
                && Store.str(row, "userSystemId").equals("u1")).size() == 1);
    }

    @Test
    public void anUnknownUserIsToldWhy() {
        // "nobody" has no user row in Store, so the lookup made on submit fails and its message is
        // shown instead of saving.
        signIn("nobody", "0", "13800000009");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        type(feedback, R.id.mEtContents, "你好");
        click(feedback, R.id.mTvSubmit);
        waitForToast("未找到用户信息!");
        assertFalse(feedback.isFinishing());
    }
}
