/*
 * Tests the card list. Cards inserted straight into Store are listed with their bank and a grouped
 * number, and a pull-to-refresh picks up a card added later. The footer row opens AddBankActivity.
 * A confirmed delete removes the card from the Store and from the list. Row counts always include
 * the footer, so a list with n cards has n + 1 rows.
 */
package com.syvolin.tech.main.tab3.bank;

import com.google.gson.JsonObject;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.bank.addBnak.AddBankActivity;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BankActivityTest extends MineScreens {
    private static void card(String user, String number) {
        JsonObject card = new JsonObject();
        // nextId gives each inserted card its own id, so two cards for one user can be told apart.
        card.addProperty("id", Store.nextId("bankCards", "id"));
        card.addProperty("userSystemId", user);
        card.addProperty("bankCard", number);
        card.addProperty("bankName", "中国建设银行");
        card.addProperty("phone", "13900070071");
        Store.insert("bankCards", card);
    }

    @Test
    public void listsTheUsersCardsAndRefreshes() throws Exception {
        String user = newUser("13900070071", "\"realName\": \"赵六\"");
        card(user, "6217000010001234567");
        BankActivity bank = open(BankActivity.class);
        waitFor(() -> rows(bank) == 2);
        assertEquals("中国建设银行", text(row(bank, 0), R.id.mTvBank_name));
        // The number is grouped in fours, and the last group keeps what is left:
        // 6217000010001234567 becomes "6217 0000 1000 1234 567".
        assertEquals("6217 0000 1000 1234 567", text(row(bank, 0), R.id.mTvCard_no));
        card(user, "6217000010007654321");
        // The second card is inserted while the list is open, so it only appears after the refresh
        // reloads the list: two cards plus the footer make 3 rows.
        pullToRefresh(bank);
        waitFor(() -> rows(bank) == 3);
    }

    @Test
    public void theFooterOpensAddCard() {
        newUser("13900070072", "");
        BankActivity bank = open(BankActivity.class);
        waitFor(() -> rows(bank) == 1);
        // With no cards, row 0 is the footer.
        row(bank, 0).findViewById(R.id.mTvAddBank).performClick();
        assertEquals(AddBankActivity.class.getName(), nextScreen(bank));
    }

    @Test
    public void aConfirmedDeleteUnbindsTheCard() {
        String user = newUser("13900070073", "");
        card(user, "6217000010001111222");
        BankActivity bank = open(BankActivity.class);
        waitFor(() -> rows(bank) == 2);
        row(bank, 0).findViewById(R.id.mTvDelete).performClick();
        assertTrue(shows("确认删除吗？"));
        tap("确认");
        waitForToast("删除成功");
        // The row count is read right after the toast, so the list has already dropped to the
        // footer alone.
        assertEquals(1, rows(bank));
        assertTrue(Store.find("bankCards", row -> Store.str(row, "userSystemId").equals(user)).isEmpty());
    }
}
