/*
 * Robolectric tests of the area screen, run against the in-process Store. One test counts the
 * signed-in user's grid rows, opens the screen, and deletes the first listed grid. It then waits
 * for both the Store count and the shown text to drop, and checks the screen's result code. The
 * other test starts the add page from the screen and fetches its HTML. It parses the selectArea
 * buttons into label-to-argument pairs. It calls MWGJavascriptInterface with one argument on a
 * separately built MyWebViewActivity, then hands that activity's result back to the area screen.
 */
package com.syvolin.tech.main.tab3.area;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;
import com.syvolin.tech.web.MWGJavascriptInterface;
import com.syvolin.tech.web.MyWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AreaActivityTest extends MineTest {
    @Test
    public void myGridsAreListedAndOneRemoved() {
        signInWithToken("u1");
        // The count is taken before the screen opens, so the later wait can compare the Store
        // against exactly one fewer row.
        int grids = Store.find("grids", row -> "u1".equals(Store.str(row, "userSystemId"))).size();
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        waitFor(() -> texts(area).contains("浙江省 杭州市 阳光小区"));
        RecyclerView list = area.findViewById(R.id.mRecyclerView);
        // This clicks the delete icon of whichever grid the list lays out first. Here that is the
        // grid whose text the previous wait found.
        list.getChildAt(0).findViewById(R.id.mIvDelete).performClick();
        waitFor(() -> Store.find("grids", row -> "u1".equals(Store.str(row, "userSystemId"))).size() == grids - 1);
        waitFor(() -> !texts(area).contains("浙江省 杭州市 阳光小区"));
        // After a change, the screen is expected to leave 1026 as its result for its caller.
        assertEquals(1026, shadowOf(area).getResultCode());
    }

    /** The grids that the map page, opened from 添加 of this area screen, offers: name -> what its button hands to the app. */
    private static Map<String, String> offered(AreaActivity area) throws Exception {
        area.findViewById(R.id.mTvConfirm).performClick();
        // A peek leaves the started intent queued. A caller that then uses
        // getNextStartedActivityForResult, as the second test does, still receives it.
        String url = shadowOf(area).peekNextStartedActivityForResult().intent.getStringExtra("url");
        Map<String, String> grids = new LinkedHashMap<>();
        // The pattern is non-greedy. Group 1 is the quoted argument of selectArea and group 2 is
        // the button label, so each button yields one pair.
        Matcher button = Pattern.compile("selectArea\\('(.*?)'\\)\">(.*?)</button>").matcher(new String(fetch(url), StandardCharsets.UTF_8));
        while (button.find()) {
            // The argument sits HTML-escaped inside the attribute, so &quot; is turned back into a
            // quote. For example, selectArea('{&quot;a&quot;:1}') yields {"a":1}. LinkedHashMap
            // keeps page order, which the keySet assertions depend on.
            grids.put(button.group(2), button.group(1).replace("&quot;", "\""));
        }
        return grids;
    }

    @Test
    public void theMapPageOffersTheGridsNotAddedAndThePickedOneIsSavedAndListed() throws Exception {
        // A brand-new user owns no grids, so all three buttons are expected, in page order.
        newUser("\"sex\": 1");
        assertEquals(Arrays.asList("阳光小区", "幸福家园", "和平花园"), new ArrayList<>(offered(Robolectric.buildActivity(AreaActivity.class).setup().get()).keySet()));
        String user = newUser("\"sex\": 1");
        JsonObject mine = new JsonObject();
        mine.addProperty("userSystemId", user);
        // The assertion below expects a grid row with aoiId A1 to take 阳光小区 out of the offer.
        mine.addProperty("aoiId", "A1");
        Store.insert("grids", mine);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        Map<String, String> grids = offered(area);
        assertEquals(Arrays.asList("幸福家园", "和平花园"), new ArrayList<>(grids.keySet()));
        Intent pick = shadowOf(area).getNextStartedActivityForResult().intent;
        MyWebViewActivity map = Robolectric.buildActivity(MyWebViewActivity.class, pick).setup().get();
        // An activity built directly has no caller, so one is set for it to return its result to.
        shadowOf(map).setCallingActivity(area.getComponentName());
        new MWGJavascriptInterface(map).selectArea(grids.get("和平花园"));
        waitFor(map::isFinishing);
        // Results are not routed between built activities, so the map's result code and intent are
        // delivered to the area screen by hand.
        shadowOf(area).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        waitFor(() -> texts(area).contains("浙江省 杭州市 和平花园"));
        // Index 1 relies on Store.find keeping insertion order: the A1 row inserted above comes
        // first, and the newly saved grid comes second.
        assertEquals("和平路8号", Store.str(Store.find("grids", row -> user.equals(Store.str(row, "userSystemId"))).get(1), "address"));
        assertEquals(1026, shadowOf(area).getResultCode());
    }
}
