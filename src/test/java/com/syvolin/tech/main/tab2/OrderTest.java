package com.syvolin.tech.main.tab2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab2.receiving.ReceivingFragment;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the order screens' tests share: a signed-in courier with a session token, the lobby opened
 * from MainActivity's order tab, rows and filter popups read and tapped, and the stand-in's order
 * tables put back after each test.
 */
@Config(qualifiers = "w360dp-h3000dp")
public abstract class OrderTest extends AppTest {
    private static final String[] TABLES = {"orders", "scans", "grids", "users"};
    private final List<List<JsonObject>> kept = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String authorization;

    /** Each test starts from the seeded orders, waybills and grids; tables and session header are put back after it. */
    @Before
    public void seedOrders() throws IOException {
        authorization = EasyConfig.getInstance().getHeaders().get("Authorization");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String table : TABLES) {
            List<JsonObject> rows = new ArrayList<>();
            Store.table(table).forEach(row -> rows.add(row.deepCopy()));
            kept.add(rows);
            if (!table.equals("users")) {
                List<JsonObject> seeded = new ArrayList<>();
                seed.getAsJsonArray(table).forEach(row -> seeded.add(row.getAsJsonObject()));
                fill(table, seeded);
            }
        }
    }

    @After
    public void closeAndRestore() {
        settle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        for (int i = 0; i < TABLES.length; i++) {
            fill(TABLES[i], kept.get(i));
        }
        EasyConfig.getInstance().getHeaders().remove("Authorization");
        if (authorization != null) {
            EasyConfig.getInstance().addHeader("Authorization", authorization);
        }
    }

    private static void fill(String table, List<JsonObject> rows) {
        for (JsonObject row : Store.table(table)) {
            Store.remove(table, row);
        }
        rows.forEach(row -> Store.insert(table, row));
    }

    /** AppTest.waitFor with the main thread's clock moving on too, so delayed posts and animations run. */
    protected static void waitFor(BooleanSupplier condition) {
        AppTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Waits until no request is under way and every answer has reached the screen. */
    protected static void settle() {
        for (int i = 0; i < 3; i++) {
            waitFor(AppTest::answered);
        }
    }

    /** Signs the stored user in the way log-in leaves it, token included. */
    protected static void signInAs(String userSystemId) {
        JsonObject user = Store.first("users", "userSystemId", userSystemId);
        signIn(userSystemId, Store.str(user, "accountId"), Store.str(user, "mobile"));
        String token = "token-" + userSystemId;
        user.addProperty("token", token);
        PreferencesManager.getInstance().setToken(token);
        EasyConfig.getInstance().addHeader("Authorization", token);
    }

    /** A stored user of its own for a test, with the given verification state and ID number. */
    protected static String newUser(String sfIdFlag, String idCode) {
        int id = Store.nextId("users", "accountId");
        JsonObject user = new JsonObject();
        user.addProperty("accountId", id);
        user.addProperty("userSystemId", "u" + id);
        user.addProperty("mobile", "1390000" + (1000 + id));
        user.addProperty("sfIdFlag", sfIdFlag);
        user.addProperty("idCode", idCode);
        user.addProperty("realName", idCode.isEmpty() ? "" : "测试");
        Store.insert("users", user);
        return "u" + id;
    }

    /** Starts the activity as Android would for the intent; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected MainActivity openLobby(String userSystemId) {
        signInAs(userSystemId);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_order).performClick();
        waitFor(() -> page(0) != null && page(5) != null);
        return main;
    }

    /** The activity started last from this one, once there is one (left for later reads). */
    protected static Intent started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    protected static JsonObject order(String id) {
        return Store.first("orders", "id", id);
    }

    /** A copy of a seeded order under a new id and number, changed by the given pairs. */
    protected static JsonObject addOrder(String from, String id, Object... changes) {
        JsonObject row = order(from).deepCopy();
        row.addProperty("id", id);
        row.addProperty("dispatchNo", "PD" + id);
        for (int i = 0; i < changes.length; i += 2) {
            row.addProperty((String) changes[i], String.valueOf(changes[i + 1]));
        }
        return Store.insert("orders", row);
    }

    protected static void addGrid(String userSystemId, String aoiId, String aoiName) {
        JsonObject grid = new JsonObject();
        grid.addProperty("userSystemId", userSystemId);
        grid.addProperty("aoiId", aoiId);
        grid.addProperty("aoiName", aoiName);
        Store.insert("grids", grid);
    }

    /** A lobby page's view: 0 待接单 … 5 已完成. */
    protected static View page(int index) {
        OrderLobbyFragment lobby = OrderLobbyFragment.orderLobbyFragment;
        Fragment[] pages = {null, lobby.twoFragment, lobby.threeFragment, lobby.fourFragment, lobby.fiveFragment, lobby.sixFragment};
        for (Fragment fragment : lobby.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ReceivingFragment) {
                pages[0] = fragment;
            }
        }
        return pages[index] == null ? null : pages[index].getView();
    }

    protected static RecyclerView list(View page) {
        return page.findViewById(R.id.mRecyclerView);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id in the list's row. */
    protected static String rowText(RecyclerView list, int row, int id) {
        View item = list.getLayoutManager().findViewByPosition(row);
        return item == null ? null : text(item, id);
    }

    protected static void clickRow(RecyclerView list, int row, int id) {
        list.getLayoutManager().findViewByPosition(row).findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Waits until the list shows these order numbers, in this order. */
    protected static void waitForRows(RecyclerView list, String... orderNos) {
        waitFor(() -> orderNos(list).equals(Arrays.asList(orderNos)));
    }

    protected static List<String> orderNos(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.getLayoutManager().findViewByPosition(i);
            if (item != null && item.findViewById(R.id.mTvOrder_no) != null) {
                rows.add(text(item, R.id.mTvOrder_no).replaceAll(".*[:：] ?", ""));
            }
        }
        return rows;
    }

    /** Waits until the list shows its no-data view. */
    protected static void waitForNoData(RecyclerView list) {
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0) instanceof ViewGroup
                && findText(list.getChildAt(0), "暂无数据") != null);
    }

    /** The names in the filter popup opened last. */
    protected static List<String> popupRows() {
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_listview);
        waitFor(() -> rows.getChildCount() == rows.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.sub_tv_name));
        }
        return names;
    }

    /** The rows of the page's area filter, opened anew. */
    protected static List<String> areas(View page) {
        settle();
        page.findViewById(R.id.mLayAddress).performClick();
        List<String> rows = popupRows();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return rows;
    }

    /** Opens a filter header of the page and picks the named row. */
    protected static void pick(View page, int header, String name) {
        settled(page);
        page.findViewById(header).performClick();
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_listview);
        rows.getChildAt(popupRows().indexOf(name)).performClick();
        waitFor(() -> true);
    }

    /** Waits for the answers under way and until the screen's list is neither refreshing nor loading (a new pull starts only then). */
    protected static void settled(View screen) {
        settle();
        SmartRefreshLayout refreshLayout = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> refreshLayout.getState() == RefreshState.None);
    }

    /** Pulls the list for its next page. */
    protected static void loadMore(View screen) {
        settled(screen);
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
    }

    protected static boolean noMoreData(View screen) {
        return ReflectionHelpers.getField(screen.findViewById(R.id.refreshLayout), "mFooterNoMoreData");
    }

    /** The view under the parent that shows exactly this text, or null. */
    protected static View findText(View parent, String text) {
        if (parent instanceof TextView && text.equals(((TextView) parent).getText().toString())) {
            return parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = findText(((ViewGroup) parent).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, once it shows. */
    protected static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
