package com.syvolin.tech.main.tab1.yiFriends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.syvolin.tech.AppTest;

import org.junit.Before;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the community screens' tests share: user u1 signed in, and reading and tapping list rows. */
public abstract class FriendsTest extends AppTest {
    @Before
    public void signInFirstUser() {
        signIn("u1", "1", "13800000001");
    }

    /** The shown fragment of that class, looked for through nested fragment managers. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Rows (headers left out) a list in the view holds once the stand-in has answered. */
    protected static int rows(View root, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter()).getData().size();
    }

    /** A view (id 0: the row itself) of list row `index` (headers left out), after laying the list out tall enough to bind every row. */
    protected static View child(View root, int listId, int index, int id) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        int header = list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0;
        View row = list.findViewHolderForAdapterPosition(header + index).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    protected static String text(View root, int listId, int index, int id) {
        return ((TextView) child(root, listId, index, id)).getText().toString();
    }

    /** Taps the view showing exactly that text (dialogs and popups build theirs without ids). */
    protected static boolean clickText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A post by the user with that accountId, stored as the stand-in keeps them. */
    protected static JsonObject post(String userId, String title, String recommend, String picUrl) {
        JsonObject post = new JsonObject();
        post.addProperty("id", String.valueOf(Store.nextId("posts", "id")));
        post.addProperty("user_id", userId);
        post.addProperty("topic_id", "");
        post.addProperty("is_recommend", recommend);
        post.addProperty("view_num", "0");
        post.addProperty("update_time", "2099-01-01 00:00");
        post.addProperty("title", title);
        post.addProperty("contents", title + "的内容");
        post.addProperty("pic_url", picUrl);
        return Store.insert("posts", post);
    }

    /** A comment on the post (parent "0") or a reply under a comment, by the user with that userSystemId. */
    protected static JsonObject comment(JsonObject post, String parent, String userSystemId, String contents) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(Store.nextId("comments", "id")));
        comment.addProperty("community_id", post.get("id").getAsString());
        comment.addProperty("comments_id", parent);
        comment.addProperty("user_id", userSystemId);
        comment.addProperty("receive_user_id", "");
        comment.addProperty("contents", contents);
        comment.addProperty("add_time", "2099-01-01 00:00");
        return Store.insert("comments", comment);
    }
}
