package com.syvolin.tech.main.tab3;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the mine-tab tests share: reading a screen's texts and the screens it starts. */
public abstract class MineTest extends AppTest {
    /** Clicks a view of the screen and lets the main thread run what the click posted. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Signs the seeded user in, with the token its requests carry. */
    protected static void signInWithToken(String userSystemId) {
        com.google.gson.JsonObject user = Store.first("users", "userSystemId", userSystemId);
        signIn(userSystemId, Store.str(user, "accountId"), Store.str(user, "mobile"));
        user.addProperty("token", "token-" + userSystemId);
        EasyConfig.getInstance().addHeader("Authorization", "token-" + userSystemId);
    }

    private static int users;

    /** A new user in the stand-in with these fields (JSON), signed in with a token; returns its userSystemId. */
    protected static String newUser(String fields) {
        JsonObject user = JsonParser.parseString("{" + fields + "}").getAsJsonObject();
        user.addProperty("userSystemId", "t8-" + (++users));
        user.addProperty("accountId", 800 + users);
        user.addProperty("mobile", "139000" + (80000 + users));
        Store.insert("users", user);
        signInWithToken("t8-" + users);
        return "t8-" + users;
    }

    /** The view of the latest dialog that shows this text, or null. */
    protected static View inDialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every text on the screen, lists laid out first. */
    protected static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity starts once an answer it waits for has come. */
    protected static Intent startedLater(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Adds count rows of these fields (JSON) to the stand-in's table; returns them. */
    protected static List<JsonObject> rows(String table, int count, String fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(Store.insert(table, JsonParser.parseString("{" + fields + "}").getAsJsonObject()));
        }
        return rows;
    }

    /** The rows of the list on that screen or page. */
    protected static BaseQuickAdapter<?, ?> list(View page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    protected static boolean showsNoData(View page) {
        BaseQuickAdapter<?, ?> list = list(page);
        return list.hasEmptyView() && "暂无数据".equals(((TextView) list.getEmptyLayout().getChildAt(0)).getText().toString());
    }

    /** Pulls the list on that screen or page up for its next page. */
    protected static void loadMore(View page) {
        loadMore((SmartRefreshLayout) page.findViewById(R.id.refreshLayout));
    }
}
