/*
 * Pages through the buildings of one grid. onCreate sets up the list and the refresh layout and
 * loads page 1. Each refresh or load-more changes pageNo and calls initData, whose callback either
 * replaces or appends rows. The listeners, the request and the callback all share pageNo, so the
 * callback decides which page arrived from its current value. failed rolls pageNo back and ends
 * both loading states.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GateMessageEntity;
import com.syvolin.tech.main.tab1.adapter.GateMessageAdapter;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息门户: the buildings and doors of the grid "boiId", 20 per page, with pull-to-refresh and
 * load-more; a row opens its details.
 */
public class GateMessageActivity extends AppCompatActivity implements OnHttpListener {
    /**
     * Both the page size sent to the server and the no-more-data test use this value, so a full
     * page of 20 means another page may follow.
     */
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout refreshLayout;
    private GateMessageAdapter gateMessageAdapter;
    /**
     * Pages are 1-based. On page 1 the callback replaces the rows; on any higher page it appends
     * them.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The station list layout is reused here; it provides the toolbar, refresh layout and list
        // ids used below.
        setContentView(R.layout.activity_station);
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.mTvTitle)).setText(getIntent().getStringExtra("title"));
        String grid = getIntent().getStringExtra("grid");
        // The grid name is given to the adapter and also passed to each detail screen as "jzname".
        gateMessageAdapter = new GateMessageAdapter(new ArrayList<>(), grid);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(gateMessageAdapter);
        gateMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mLayout) {
                GateMessageEntity.RecordsDTO item = gateMessageAdapter.getItem(position);
                // A missing flag or "0" means no elevator; any other value, for example "1",
                // counts as having one.
                boolean elevator = item.getHasElevator() != null && !item.getHasElevator().equals("0");
                startActivity(new Intent(this, GateDetailActivity.class)
                        .putExtra("jzname", grid)
                        .putExtra("loudong", item.getBuildingNo())
                        .putExtra("dianti", elevator ? "有电梯" : "无电梯")
                        .putExtra("hushi", item.getLayerDoor())
                        .putExtra("louceng", item.getBuildingLayer()));
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh restarts at page 1, which makes the callback replace the whole list.
            pageNo = 1;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // pageNo is raised before the request is sent; failed lowers it again if the page does
            // not arrive.
            pageNo++;
            initData();
        });
        initData();
    }

    private void initData() {
        EasyHttp.get(this)
                .api(new GateMessageApi()
                        .setBoiId(getIntent().getStringExtra("boiId"))
                        .setPage_no(pageNo)
                        .setPage_size(PAGE_SIZE))
                .request(new HttpCallback<HttpData<GateMessageEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GateMessageEntity> data) {
                        if (data.getCode() != 200) {
                            ToastUtil.showShortToast(data.getMessage());
                            failed();
                            return;
                        }
                        List<GateMessageEntity.RecordsDTO> rows = data.getData().getRecords();
                        // A null records list is treated as an empty page, which also closes
                        // load-more below.
                        if (rows == null) {
                            rows = new ArrayList<>();
                        }
                        // Page 1 replaces the rows, later pages append; a short page is the last.
                        if (pageNo == 1) {
                            gateMessageAdapter.setList(rows);
                            refreshLayout.finishRefresh();
                        } else {
                            gateMessageAdapter.addData(rows);
                            refreshLayout.finishLoadMore();
                        }
                        // For example, 20 rows on page 2 keeps load-more open, while 7 rows closes
                        // it. An empty first page closes it too.
                        refreshLayout.setNoMoreData(rows.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super keeps HttpCallback's own failure handling; the local cleanup runs
                        // after it.
                        super.onFail(e);
                        failed();
                    }
                });
    }

    /**
     * A page that failed to load is asked for again by the next load-more.
     */
    private void failed() {
        // Page 1 is never lowered. If a load-more to page 3 fails, pageNo goes back to 2, so the
        // next load-more asks for 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        // Both finish calls run because failed cannot tell whether a refresh or a load-more is
        // pending. Passing false marks the attempt as unsuccessful.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * The request callback overrides both outcomes, so these listener methods stay empty.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }
}
