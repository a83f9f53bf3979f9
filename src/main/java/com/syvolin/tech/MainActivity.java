/*
 * Shows one of four tab fragments in a single container and switches tabs by hiding and showing,
 * so each tab keeps its state once added. initViews builds the fragments and opens the first tab,
 * initData may show a points dialog from the launch intent's "score" extra, and initListeners
 * wires the tab clicks and subscribes to EventBus. Other screens reach the order lobby tab through
 * the static instance and the two delegating methods.
 */
package com.syvolin.tech;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.main.tab1.HomeFragment;
import com.syvolin.tech.main.tab1.dialog.GetJFDialogFragment;
import com.syvolin.tech.main.tab2.OrderLobbyFragment;
import com.syvolin.tech.main.tab2.ToolBoxFragment;
import com.syvolin.tech.main.tab3.MineFragment;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.utils.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the four tabs (home, order lobby, toolbox, mine) for a signed-in user; a user
 * with no stored session is sent to LoginActivity.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set on every initViews call, a redirected one included, and cleared in onDestroy only while
     * it still points at this activity, so an older instance never wipes a newer one.
     */
    public static MainActivity instence;

    private final int[] tabIds = {R.id.tab_home, R.id.tab_order, R.id.tab_toolbox, R.id.tab_mine};

    private final Fragment[] fragments = new Fragment[4];
    private OrderLobbyFragment orderLobbyFragment;
    /**
     * -1 means no tab is shown yet, so the first selectTab hides nothing.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        instence = this;
        // With no stored app user id the fragments are never built; BaseActivity still calls
        // initData and initListeners afterwards, but finish() has already run, so selectTab
        // returns at its isFinishing check.
        if (TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId())) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        orderLobbyFragment = new OrderLobbyFragment();
        fragments[0] = new HomeFragment();
        fragments[1] = orderLobbyFragment;
        fragments[2] = new ToolBoxFragment();
        fragments[3] = new MineFragment();
        selectTab(0);
    }

    @Override
    public void initData() {
        String score = getIntent().getStringExtra("score");
        // A missing extra, "0" and the literal text "null" are all skipped; a score of "20" shows
        // the dialog with "20" plus the suffix as its num argument.
        if (score != null && !score.equals("0") && !score.equals("null")) {
            GetJFDialogFragment dialogFragment = new GetJFDialogFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("title", "恭喜您获得积分福利");
            bundle.putString("num", score + "分");
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "jf");
        }
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < tabIds.length; i++) {
            // Copied into an effectively final local so each lambda captures its own index, not
            // the loop variable.
            int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(index));
        }
        EventBus.getDefault().register(this);
    }

    public void selectTab(int index) {
        if (index == current || isFinishing()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            fragments[current].setUserVisibleHint(false);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        // commitNow applies the change at once, so the fragment is attached before its hint is set
        // below; going from 0 to 2 the first time hides home, adds the toolbox fragment to
        // fl_content and selects only tab_toolbox.
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
        fragments[index].setUserVisibleHint(true);
    }

    public void setOrderTabNum(String time, String address, String money) {
        // The lobby fragment is built in initViews and stays null for an instance that redirected
        // to login.
        orderLobbyFragment.setRefresh(time, address, money);
    }

    public void getAreaList() {
        orderLobbyFragment.getAreaList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity messageEntity) {
        // Only this exact message text is handled; it sends the user back to the home tab on the
        // main thread.
        if (messageEntity.getMsg().equals("关闭大厅")) {
            selectTab(0);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instence == this) {
            instence = null;
        }
        super.onDestroy();
    }
}
