/*
 * Shows one paged list picked by the launching intent's title extra: the delivery-staff title
 * loads users through DeliveryInfoApi into DeliveryInfoAdapter, and any other title loads
 * blacklist records through BlackListApi into BlackListAdapter. Both lists share pageNo and
 * pageTotal. Pull-to-refresh resets to page 1, load-more advances one page until pageTotal is
 * reached, and a failed later page steps pageNo back. In blacklist mode, row clicks and the
 * toolbar's right text open the add, edit and detail screens with the row's fields in a Bundle.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GridMessageBlackListEntity;
import com.syvolin.tech.entity.NewBaseListEntity;
import com.syvolin.tech.main.tab1.adapter.BlackListAdapter;
import com.syvolin.tech.main.tab1.adapter.DeliveryInfoAdapter;
import com.syvolin.tech.utils.HttpData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeliveryInfo extends AppCompatActivity implements OnHttpListener {
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private LinearLayout mLayTitle;
    //頂部右邊文字
    private TextView mTvRight;
    //搜索框
    private EditText mEtSearch;
    //刷新佈局
    private SmartRefreshLayout refreshLayout;
    //recyclerview
    private RecyclerView mRecyclerView;
    //當前頁數
    private int pageNo=1;
    //總頁數
    private int pageTotal=1;
    /**
     * Adapter for the staff list; it is attached first and replaced by blackListAdapter in
     * blacklist mode.
     */
    DeliveryInfoAdapter deliveryInfoAdapter;
    BlackListAdapter blackListAdapter;
    /**
     * Holds only the records of the most recent response, since each onSucceed reassigns it; the
     * adapters keep the accumulated rows.
     */
    List<NewBaseListEntity.RecordsDTO> mList=new ArrayList<>();
    /**
     * Like mList, it is replaced on each response, and on a row click it is replaced by the
     * adapter's data.
     */
    List<GridMessageBlackListEntity.RecordsDTO> mBlackList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_info);

        initWeight();
        mTvTitle.setText(getIntent().getStringExtra("title"));
        deliveryInfoAdapter=new DeliveryInfoAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(deliveryInfoAdapter);
        // The intent must carry a title extra, because it is compared with equals here and in
        // every listener; it also becomes the toolbar title.
        if(getIntent().getStringExtra("title").equals("配送员")){
            order_get_list(getIntent().getStringExtra("boiId"));
        }else{
            //黑名單
            initBlackList(getIntent().getStringExtra("boiId"));
            // The grid extra goes to the adapter as given; rows arrive later through
            // initBlackList's callback.
            blackListAdapter=new BlackListAdapter(mBlackList,getIntent().getStringExtra("grid"));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(blackListAdapter);
            blackListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Reads the adapter's rows rather than mBlackList, which after a load-more
                    // holds only the last page, so position indexes the full list on screen.
                    mBlackList = blackListAdapter.getData();
                    Bundle bundle = new Bundle();
                    // Concatenation with an empty string turns each field into text, so a null
                    // field is sent as the text null rather than as a missing extra; number and id
                    // both carry getId.
                    bundle.putString("jzname",""+mBlackList.get(position).getDistrict());
                    bundle.putString("number",""+mBlackList.get(position).getId());
                    bundle.putString("phone",""+mBlackList.get(position).getPhone());
                    bundle.putString("name",""+mBlackList.get(position).getName());
                    bundle.putString("info",""+mBlackList.get(position).getComment());
                    bundle.putString("boiId",""+mBlackList.get(position).getBoiId());
                    bundle.putString("id",""+mBlackList.get(position).getId());
                    int id = view.getId();
                    // Only these two child views are handled; a click on any other registered
                    // child builds the bundle and starts nothing.
                    if (id == R.id.tv_Update) {
                        //修改
                        bundle.putString("add","update");
                        Intent intent = new Intent(DeliveryInfo.this, AddBlackActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (id == R.id.mLayout) {
                        //里面都是详情
                        Intent intent1 = new Intent(DeliveryInfo.this, BlackDetailActivity.class);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                    }
                }
            });
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback replace the adapter contents instead of
                // appending.
                pageNo=1;
                if(getIntent().getStringExtra("title").equals("配送员")){
                    order_get_list(getIntent().getStringExtra("boiId"));
                }else{
                    initBlackList(getIntent().getStringExtra("boiId"));
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageTotal comes from the last response. For example, a total of 45 gives 3
                // pages, so at pageNo 3 no request is sent and the layout is told no more data
                // remains.
                if(pageNo>=pageTotal){
                    refreshLayout.finishRefreshWithNoMoreData();
                }else {
                    // Incremented before the request; onFail undoes it so the same page is asked
                    // for on the next load-more.
                    pageNo++;
                    if(getIntent().getStringExtra("title").equals("配送员")){
                        order_get_list(getIntent().getStringExtra("boiId"));
                    }else{
                        initBlackList(getIntent().getStringExtra("boiId"));
                    }
                }
            }
        });
    }

    /**
     * Runs on first show and again after returning from the add, edit or detail screens, so the
     * list is fetched again from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pageNo=1;
        if(getIntent().getStringExtra("title").equals("配送员")){
            order_get_list(getIntent().getStringExtra("boiId"));
        }else{
            initBlackList(getIntent().getStringExtra("boiId"));
        }
    }

    private void initWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEtSearch = (EditText) findViewById(R.id.mEtSearch);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView)findViewById(R.id.mRecyclerView);
        // In staff mode the right text does nothing; in blacklist mode it opens AddBlackActivity
        // in add mode and passes the aoiForm extra through.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!getIntent().getStringExtra("title").equals("配送员")){
                    //添加黑名單
                    Intent intent=new Intent(DeliveryInfo.this,AddBlackActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("aoiForm",getIntent().getStringExtra("aoiForm"));
                    bundle.putString("add","add");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1026 is handed back to the caller before the screen closes.
                setResult(1026);
                finish();
            }
        });
    }

    /*
        請求接口
     */
    public void order_get_list(String aoiId){
        List<NameValuePair> param  = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("aoiId", aoiId));
        param.add(new BasicNameValuePair("page_no", pageNo+""));
        param.add(new BasicNameValuePair("page_size", 20+""));
        ((GetRequest) EasyHttp.get(this)
                .api(new DeliveryInfoApi()
                        .setAoiId(aoiId)
                        .setPage_no(pageNo)
                        .setPage_size(Integer.parseInt("20")))
        ).request(new HttpCallback<HttpData<NewBaseListEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewBaseListEntity> result) {
                // A non-empty page 1 replaces the list and ends the pull-to-refresh, while later
                // pages are appended and end the load-more. A null or empty first page clears the
                // adapter.
                mList= result.getData().getRecords();
                // Ceiling division by the page size of 20 requested above: a total of 45 gives
                // (45+19)/20 = 3 pages, 40 gives 2, and 0 gives 0, so load-more on page 1 then
                // reports no more data.
                pageTotal=(result.getData().getTotal()+19)/20;
                if(mList!=null&&mList.size()>0){
                    if(pageNo==1){
                        deliveryInfoAdapter.setList(mList);
                        refreshLayout.finishRefresh();
                    }else{
                        deliveryInfoAdapter.addData(mList);
                        refreshLayout.finishLoadMore();
                    }
                }else if(pageNo>1){
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishRefresh();
                    deliveryInfoAdapter.setList(null);
                }
            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed later page rolls pageNo back to the last loaded page and ends load-more
                // as failed; a failed page 1 leaves the current rows in place and ends the refresh
                // as failed.
                if(pageNo>1){
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                }else{
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 黑名單列表
     */
    public void initBlackList(String boiId){
        List<NameValuePair> param  = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("boiId", boiId));
        param.add(new BasicNameValuePair("page_no", pageNo+""));
        param.add(new BasicNameValuePair("page_size", 20+""));
        ((GetRequest) EasyHttp.get(this)
                .api(new BlackListApi().setBoiId(boiId).setPage_no(pageNo+"").setPage_size("20"))
        ).request(new HttpCallback<HttpData<GridMessageBlackListEntity>>(this) {
            @Override
            public void onSucceed(HttpData<GridMessageBlackListEntity> result) {
                // Same paging rule as the staff list: page 1 replaces, later pages append, and an
                // empty first page clears the list.
                mBlackList= result.getData().getRecords();
                // Same ceiling over 20 rows as the staff list; here page_no and page_size are sent
                // as strings.
                pageTotal=(result.getData().getTotal()+19)/20;
                if(mBlackList!=null&&mBlackList.size()>0){
                    if(pageNo==1){
                        blackListAdapter.setList(mBlackList);
                        refreshLayout.finishRefresh();
                    }else{
                        blackListAdapter.addData(mBlackList);
                        refreshLayout.finishLoadMore();
                    }
                }else if(pageNo>1){
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishRefresh();
                    blackListAdapter.setList(null);
                }
            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Same rollback as in order_get_list, so a retried load-more asks for the page
                // that failed.
                if(pageNo>1){
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                }else{
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }
    /**
     * Activity-level OnHttpListener callbacks; each request's result is handled by its own
     * HttpCallback above, and these methods take no action.
     */
    @Override
    public void onSucceed(Object result) {
        if(result instanceof HttpData){
            //回调成功
        }
    }
    @Override
    public void onFail(Exception e) {

    }
}
