package com.syvolin.tech.main.tab3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.Store;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of settings, messages and bank cards share: opening screens, acting on their views, users of their own. */
public abstract class MineScreens extends AppTest {
    private static int users;

    protected static <A extends Activity> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the view, then lets the main thread run what the tap posted. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers that change nothing on screen arrive (half a second). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static Intent next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    protected static String nextScreen(Activity screen) {
        return next(screen).getComponent().getClassName();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view of the latest dialog that shows this text. */
    protected static void tap(String label) {
        View view = find(dialog().getWindow().getDecorView(), label);
        assertNotNull("no " + label, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the latest dialog is showing this text. */
    protected static boolean shows(String label) {
        return dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), label) != null;
    }

    /** True when the view or one inside it shows this text. */
    protected static boolean has(View root, String label) {
        return find(root, label) != null;
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row at the position, laid out. */
    protected static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list down to refresh it (what a pull ends in: the layout's refresh listener). */
    protected static void pullToRefresh(Activity screen) throws Exception {
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        ((OnRefreshListener) listener(layout, "mRefreshListener")).onRefresh(layout);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list up to load its next page (the layout's load-more listener). */
    protected static void loadMore(Activity screen) throws Exception {
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        ((OnLoadMoreListener) listener(layout, "mLoadMoreListener")).onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object listener(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    protected static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    /** A new user in the stand-in (more fields as JSON), signed in; returns its userSystemId. */
    /** A notice of the types ("1" likes, "2" comments) for the user, from u2. */
    protected static void notice(String user, String types, String title, String time) {
        JsonObject row = JsonParser.parseString("{\"community_id\": \"t7-none\", \"comments_id\": \"3\", \"to_user_id\": \"u2\", "
                + "\"community_pic_url\": \"\", \"contents\": \"说得好\", \"read\": false}").getAsJsonObject();
        row.addProperty("id", Store.nextId("notices", "id"));
        row.addProperty("user_id", user);
        row.addProperty("types", types);
        row.addProperty("community_title", title);
        row.addProperty("add_time", time);
        Store.insert("notices", row);
    }

    protected static String newUser(String phone, String fields) {
        String id = "t7-" + (++users);
        JsonObject user = JsonParser.parseString("{" + fields + "}").getAsJsonObject();
        user.addProperty("accountId", 700 + users);
        user.addProperty("userSystemId", id);
        user.addProperty("userLoginAccount", phone);
        user.addProperty("mobile", phone);
        Store.insert("users", user);
        signIn(id, id, phone);
        return id;
    }
}
