/*
 * Shows a paged list of stations for the boiId passed in the intent, with pull-to-refresh and
 * load-more. Each load goes through initDate, which requests one page of 20 through StationApi.
 * Page 1 replaces the adapter contents and later pages are appended. pageNo and pageTotal are
 * shared between the refresh and load-more listeners and the HTTP callback, and a failed load
 * rolls pageNo back. Item clicks pack the chosen record into a Bundle and open either
 * AddStationActivity in update mode or StationDetailActivity.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GridMessageStationEntity;
import com.syvolin.tech.main.tab1.adapter.StationAdapter;
import com.syvolin.tech.utils.HttpData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StationActivity extends AppCompatActivity implements OnHttpListener {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    StationAdapter stationAdapter;
    /**
     * 1-based page currently loaded or being requested. Refresh and onStart reset it to 1, and
     * load-more advances it.
     */
    private int pageNo = 1;
    /**
     * Page count computed from the server's total in onSucceed. It starts at 1, so load-more is
     * refused until a response arrives.
     */
    private int pageTotal = 1;
    /**
     * Holds the records of the most recent response. The click handler reassigns it to the
     * adapter's data, so it does not always hold the full list.
     */
    List<GridMessageStationEntity.RecordsDTO> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);
        initWeiget();
        mTvTitle.setText(getIntent().getStringExtra("title"));
        stationAdapter = new StationAdapter(mList, getIntent().getStringExtra("grid"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(StationActivity.this));
        mRecyclerView.setAdapter(stationAdapter);
        stationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own data, so that position indexes the same list that is on
                // screen.
                mList = stationAdapter.getData();
                Bundle bundle = new Bundle();
                // Concatenating with "" converts each value to a String, and a null value becomes
                // the text "null".
                bundle.putString("station", "" + mList.get(position).getPointName());
                bundle.putString("address", "" + mList.get(position).getAddress());
                bundle.putString("name", "" + mList.get(position).getContractName());
                bundle.putString("phone", "" + mList.get(position).getContractPhone());
                bundle.putString("number", "" + mList.get(position).getAddressNo());
                bundle.putString("id", "" + mList.get(position).getId());
                bundle.putString("boiId", "" + mList.get(position).getBoiId());
                // Both targets receive the same bundle. Only the update path adds add=update,
                // which tells AddStationActivity to edit rather than create.
                switch (view.getId()) {
                    case R.id.tv_Update:
                        bundle.putString("add", "update");
                        Intent midIntent = new Intent(StationActivity.this, AddStationActivity.class);
                        midIntent.putExtras(bundle);
                        startActivity(midIntent);
                        break;
                    case R.id.mLayout:
                        Intent intent = new Intent(StationActivity.this, StationDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        initDate(getIntent().getStringExtra("boiId"));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initDate(getIntent().getStringExtra("boiId"));
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageTotal comes from the last response. For example, a total of 45 gives 3
                // pages, so once pageNo reaches 3 the footer shows no more data instead of
                // requesting page 4.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo = pageNo + 1;
                    initDate(getIntent().getStringExtra("boiId"));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads whenever the activity becomes visible again, for example when returning from
        // AddStationActivity. It starts again from page 1 so the response replaces the list.
        pageNo = 1;
        initDate(getIntent().getStringExtra("boiId"));
    }

    private void initWeiget() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 1026 to the caller when the user leaves by the toolbar back
                // button.
                setResult(1026);
                finish();
            }
        });
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("添加");
        mTvConfirm.setTextColor(Color.parseColor("#ffffff"));

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StationActivity.this, AddStationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("add", "add");
                // Forwards the aoiForm extra received by this screen, so the add screen gets the
                // same context.
                bundle.putString("aoiForm", getIntent().getStringExtra("aoiForm"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initDate(String boiId) {
        List<NameValuePair> stringMap = new ArrayList<>();
        stringMap.add(new BasicNameValuePair("boiId", boiId));
        stringMap.add(new BasicNameValuePair("channel", "xyapp"));
        stringMap.add(new BasicNameValuePair("page_no", pageNo + ""));
        stringMap.add(new BasicNameValuePair("page_size", "20"));
        // The request always asks for 20 records per page. The page-count formula in onSucceed
        // divides by the same 20, so both must change together.
        EasyHttp.get(this)
                .api(new StationApi()
                        .setBoiId(boiId)
                        .setChannel("xyapp")
                        .setPage_no(pageNo)
                        .setPage_size(Integer.parseInt("20")))
                .request(new HttpCallback<HttpData<GridMessageStationEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridMessageStationEntity> data) {
                        mList = data.getData().getRecords();
                        // Ceiling division by the page size. A total of 45 gives (45 + 19) / 20 =
                        // 3, a total of 40 gives 2, and a total of 0 gives 0.
                        pageTotal = (data.getData().getTotal() + 19) / 20;
                        if (mList != null && mList.size() > 0) {
                            // Page 1 replaces the whole list, and later pages are appended. The
                            // matching refresh or load-more indicator is closed in either case.
                            if (pageNo == 1) {
                                stationAdapter.setList(mList);
                                refreshLayout.finishRefresh();
                            } else {
                                stationAdapter.addData(mList);
                                refreshLayout.finishLoadMore();
                            }
                        } else if (pageNo == 1) {
                            refreshLayout.finishRefresh();
                            stationAdapter.setList(null);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment made by load-more, so the next attempt requests the
                        // same page again. Page 1 is never decremented.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                        // Both indicators are finished with failure, because the callback does not
                        // know whether a refresh or a load-more started the request.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * These two methods are required by OnHttpListener and do nothing here.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }

}
