/*
 * Covers the order search screen, opened with the intent that the lobby's search icon fires. find
 * runs a dispatch-number search through the field's IME search action and waits until the result
 * list shows that single row. Each test then checks the row's button label, or what a tap on the
 * row, the copy icon, the call area or the button leads to. Later searches reuse the same list,
 * which each new result replaces.
 */
package com.syvolin.tech.main.tab2;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;
import com.syvolin.tech.main.tab1.gridmessage.ScanCodeActivity;
import com.syvolin.tech.main.tab2.searchOrder.SearchOrderActivity;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchOrderActivityTest extends OrderTest {
    private SearchOrderActivity search;

    /** Opens the search from the lobby's search icon. */
    private SearchOrderActivity openSearch() {
        MainActivity main = openLobby("u1");
        main.findViewById(R.id.mIvRight).performClick();
        search = open(SearchOrderActivity.class, started(main));
        return search;
    }

    /** Searches for the number and waits for its one row. */
    private RecyclerView find(String dispatchNo) {
        openSearch();
        searchFor(dispatchNo);
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        waitForRows(list, dispatchNo);
        return list;
    }

    private void searchFor(String text) {
        // Waits for the screen's list to be idle first, because a new search pull starts only
        // then.
        settled(search.getWindow().getDecorView());
        EditText field = search.findViewById(R.id.mEtSearch);
        field.setText(text);
        // The search runs on the IME search action, not on text changes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private String startedScreen() {
        Intent intent = started(search);
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("id");
    }

    @Test
    public void anEmptyFieldIsRefused() {
        openSearch();
        // A field holding only a space is refused with a toast, the same as an empty one.
        searchFor(" ");
        assertEquals("请输入订单号进行搜索", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNumberShowsItsOrderAndAnUnknownOneIsRefusedThenAnotherShows() {
        RecyclerView list = find("PD1004");
        // An unknown number is toasted, and a later known number still replaces the shown row.
        searchFor("PD9999");
        waitForToast("未找到该订单");
        searchFor("PD1005");
        waitForRows(list, "PD1005");
    }

    @Test
    public void anOpenOrderAfterAPickUpShowsItsOwnButton() {
        RecyclerView list = find("PD1004");
        // The button label follows the order's state, so it differs between PD1004 and the open
        // order PD1001.
        assertEquals("扫码取件", rowText(list, 0, R.id.mTvButton));
        searchFor("PD1001");
        waitForRows(list, "PD1001");
        assertEquals("待接单", rowText(list, 0, R.id.mTvButton));
    }

    @Test
    public void loadMoreEndsAtOnce() {
        find("PD1004");
        // A search result has a single page, so the first pull for more already sets no-more-data.
        loadMore(search.getWindow().getDecorView());
        waitFor(() -> noMoreData(search.getWindow().getDecorView()));
    }

    @Test
    public void anOpenOrTakenRowOpensTheIncomeDetails() {
        // Open or taken orders open the income details; other states, such as PD1006 below, open
        // the order details, each with the order id.
        clickRow(find("PD1001"), 0, R.id.mLayout);
        assertEquals(CreateIncomeDetailsActivity.class.getName() + " 101", startedScreen());
    }

    @Test
    public void anyOtherRowOpensTheOrderDetails() {
        clickRow(find("PD1006"), 0, R.id.mLayout);
        assertEquals(OrderDetailsActivity.class.getName() + " 106", startedScreen());
    }

    @Test
    public void theCopyIconCopiesTheOrderNumber() {
        // The copy icon puts the row's dispatch number on the clipboard and toasts.
        clickRow(find("PD1005"), 0, R.id.mIvCopy);
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PD1005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePhoneAreaAsksThenDials() {
        // The call area asks in a dialog first; only the dialog's call button starts the dial
        // intent with the order's phone number.
        clickRow(find("PD1005"), 0, R.id.mLayCall);
        findText(dialog().getWindow().getDecorView(), "呼叫").performClick();
        Intent dial = started(search);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void thePickUpButtonScansThenOpensTheOrderWithTheCode() {
        RecyclerView list = find("PD1004");
        // Camera permission is granted first so the button starts the scanner; the scanned code is
        // then passed on to the order details as logistic_no, together with the order id.
        shadowOf(search.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickRow(list, 0, R.id.mTvButton);
        Intent scan = started(search);
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "YT3001"));
        Intent detail = started(search);
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("id"));
        assertEquals("YT3001", detail.getStringExtra("logistic_no"));
    }

    @Test
    public void theDeliveryButtonOpensTheOrder() {
        // For PD1005 the button opens the order details directly, with no scan.
        clickRow(find("PD1005"), 0, R.id.mTvButton);
        assertEquals(OrderDetailsActivity.class.getName() + " 105", startedScreen());
    }
}
