/*
 * Signs a user in, shows the mine tab of MainActivity and checks that the settings, message and
 * bank-card entries each start their screen. Each started intent is read in turn with nextScreen,
 * which fails when nothing was started.
 */
package com.syvolin.tech.main.tab3;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.bank.BankActivity;
import com.syvolin.tech.main.tab3.message.MessageActivity;
import com.syvolin.tech.main.tab3.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineEntriesTest extends MineScreens {
    @Test
    public void theMineTabOpensSettingsMessagesAndBankCards() {
        signIn("u1", "1", "13800000001");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_mine);
        // Waits until the mine tab's views are in the activity before clicking any of them.
        waitFor(() -> main.findViewById(R.id.mIvSetting) != null);
        click(main, R.id.mIvSetting);
        assertEquals(SettingActivity.class.getName(), nextScreen(main));
        click(main, R.id.mRlyMessage);
        assertEquals(MessageActivity.class.getName(), nextScreen(main));
        click(main, R.id.mTvBank);
        assertEquals(BankActivity.class.getName(), nextScreen(main));
    }
}
