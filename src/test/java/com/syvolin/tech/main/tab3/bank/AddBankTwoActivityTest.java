/*
 * Tests the second add-card screen, opened with the same extras the first screen passes. The tests
 * cover the card label, sending a code with its countdown, and the agreement tick and its two
 * pages. They also cover closing without adding, the order of input checks, a wrong code and then
 * the right one, and a save the server refuses. Codes are read back from Store.sms, so a test can
 * type exactly the code that was sent. A successful save returns 1026 and the new card appears in
 * BankActivity.
 */
package com.syvolin.tech.main.tab3.bank;

import android.content.Intent;
import android.widget.ImageView;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.bank.addBnak.AddBankTwoActivity;
import com.syvolin.tech.web.MyWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddBankTwoActivityTest extends MineScreens {
    /** Opened as AddBankActivity opens it for a looked-up card. */
    private static AddBankTwoActivity addBankTwo() {
        // These extras mirror the ones AddBankActivityTest expects AddBankActivity to pass for a
        // looked-up card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankTwoActivity.class)
                .putExtra("bank_card", "6217000010009876543").putExtra("code", "CCB").putExtra("bank_name", "中国建设银行")
                .putExtra("card_type", "储蓄卡").putExtra("realname", "赵六");
        return Robolectric.buildActivity(AddBankTwoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCardType() {
        newUser("13900070081", "");
        // The label joins bank_name, a middle dot, card_type and the last four digits of
        // bank_card: 6217000010009876543 ends in 6543.
        assertEquals("卡类型：中国建设银行·储蓄卡6543", text(addBankTwo(), R.id.mTvCard_type));
    }

    @Test
    public void sendsACodeAndCountsDown() {
        newUser("13900070082", "");
        AddBankTwoActivity two = addBankTwo();
        click(two, R.id.mTvSendCode);
        // With no phone typed, the click only toasts and no code is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(two, R.id.mEtPhone, "13900070182");
        click(two, R.id.mTvSendCode);
        waitForToast("已发送验证码");
        // Store.sms keys each sent code as phone plus "/send_sms1". The save test below reads the
        // code back through that key.
        assertTrue(Store.sms.containsKey("13900070182/send_sms1"));
        // The countdown is read right after sending, before any tick, so it still shows its
        // starting value of 60.
        assertEquals("60 s", text(two, R.id.mTvSendCode));
    }

    @Test
    public void theAgreementTickTogglesAndItsPagesOpen() {
        newUser("13900070083", "");
        AddBankTwoActivity two = addBankTwo();
        // The tick starts unticked: the first click shows the agree icon and the second shows the
        // unticked icon again.
        click(two, R.id.mIvAgree);
        assertEquals(R.mipmap.icon_login_agree, shadowOf(((ImageView) two.findViewById(R.id.mIvAgree)).getDrawable()).getCreatedFromResId());
        click(two, R.id.mIvAgree);
        assertEquals(R.mipmap.icon_login_un_agree, shadowOf(((ImageView) two.findViewById(R.id.mIvAgree)).getDrawable()).getCreatedFromResId());
        click(two, R.id.mTvAgree);
        Intent privacy = next(two);
        assertEquals(MyWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy link opens info page id 2, and the protocol link opens id 1.
        assertTrue(privacy.getStringExtra("url").endsWith("/h5/about/info.html?id=2"));
        click(two, R.id.mTvProtocol);
        assertTrue(next(two).getStringExtra("url").endsWith("/h5/about/info.html?id=1"));
    }

    @Test
    public void notAddingClosesBothScreens() {
        newUser("13900070084", "");
        AddBankTwoActivity two = addBankTwo();
        click(two, R.id.mTvNoAdd);
        assertTrue(shows("确认关闭吗？"));
        tap("确认");
        // 1026 is the code that makes AddBankActivity finish too, so confirming closes both
        // screens.
        assertEquals(1026, shadowOf(two).getResultCode());
        assertTrue(two.isFinishing());
    }

    @Test
    public void submittingChecksItsInputs() {
        newUser("13900070085", "");
        AddBankTwoActivity two = addBankTwo();
        click(two, R.id.mTvSubmit);
        // The checks run in a fixed order, and each click stops at the first that fails:
        // agreement, then phone, then code.
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());
        click(two, R.id.mIvAgree);
        click(two, R.id.mTvSubmit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(two, R.id.mEtPhone, "13900070185");
        click(two, R.id.mTvSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
    }

    @Test
    public void theCardIsSavedWithTheTextedCodeAndListed() {
        String user = newUser("13900070086", "");
        AddBankTwoActivity two = addBankTwo();
        type(two, R.id.mEtOpenBankName, "朝阳支行");
        type(two, R.id.mEtPhone, "13900070186");
        click(two, R.id.mTvSendCode);
        waitForToast("已发送验证码");
        // Prefixing "x" makes the typed code certain to differ from the one sent, so the server
        // must reject it.
        type(two, R.id.mEtCode, "x" + Store.sms.get("13900070186/send_sms1"));
        click(two, R.id.mIvAgree);
        click(two, R.id.mTvSubmit);
        waitForToast("验证码错误");
        assertFalse(two.isFinishing());
        type(two, R.id.mEtCode, Store.sms.get("13900070186/send_sms1"));
        click(two, R.id.mTvSubmit);
        waitFor(two::isFinishing);
        assertEquals(1026, shadowOf(two).getResultCode());
        BankActivity bank = open(BankActivity.class);
        // Two rows are one card plus the list's footer row. With no cards, BankActivityTest sees
        // only the footer.
        waitFor(() -> rows(bank) == 2);
        assertEquals("中国建设银行", text(row(bank, 0), R.id.mTvBank_name));
        assertEquals(1, Store.find("bankCards", row -> Store.str(row, "userSystemId").equals(user)
                && Store.str(row, "openBankName").equals("朝阳支行") && Store.str(row, "phone").equals("13900070186")).size());
    }

    @Test
    public void aRefusedSaveIsReported() {
        // "nobody" has no user row, so the server refuses the save and the screen stays open.
        signIn("nobody", "0", "13800000009");
        AddBankTwoActivity two = addBankTwo();
        type(two, R.id.mEtPhone, "13900070187");
        type(two, R.id.mEtCode, "123456");
        click(two, R.id.mIvAgree);
        click(two, R.id.mTvSubmit);
        waitForToast("未找到用户信息!");
        assertFalse(two.isFinishing());
    }
}
