/*
 * Lets the user write a new community post or edit an existing one, with a title, body text and up
 * to nine images, then sends it through the presenter. initData picks the mode from the "id" extra
 * and, in edit mode, loads the existing post. Images chosen in the picker come back through
 * onActivityResult into the grid adapter. On submit, any image path containing "http" is kept as
 * it is, and every other path is compressed, Base64-encoded and uploaded. mUploadCount and
 * mUploadUrls collect the results until the count reaches the adapter's image count; only then
 * does submit create or update the post, and success finishes the screen with result code 1026.
 */
package com.syvolin.tech.main.tab1.yiFriends.addCommunity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.CommunityDetailsEntity;
import com.syvolin.tech.entity.UploadEntity;
import com.syvolin.tech.utils.BitmapUtils;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.pictureSelector.GlideEngine;
import com.syvolin.tech.widget.pictureSelector.GridImageAdapter;
import com.syvolin.tech.widget.pictureSelector.ImageInfoEntity;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCommunityActivity extends BaseActivity<AddCommunityContract.View, AddCommunityContract.Presenter>
        implements AddCommunityContract.View, View.OnClickListener {
    /**
     * Minimum gap in milliseconds between two accepted submit clicks; onClick ignores any click
     * that comes less than 3000 ms after the last accepted one.
     */
    private static final int FAST_CLICK_DELAY_TIME = 3000;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvTopicTitle)
    TextView mTvTopicTitle;

    @BindView(R.id.mEtTitle)
    EditText mEtTitle;
    @BindView(R.id.mEtContents)
    EditText mEtContents;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * 上传图片列表
     */
    private GridImageAdapter mImageGridAdapter;
    private List<ImageInfoEntity> mDataList = null;

    /**
     * Time of the last accepted submit click in milliseconds; starting at 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;
    /**
     * Post id from the intent, replaced with "0" when missing; submit treats "0" as the signal to
     * create rather than update.
     */
    private String id = "";
    /**
     * Topic id from the intent, replaced with "0" when empty, and passed unchanged to both create
     * and update.
     */
    private String topic_id = "";
    /**
     * Title and body are captured trimmed in onClick and read later by submit, which may run only
     * after asynchronous uploads complete.
     */
    private String title = "";
    private String contents = "";
    /**
     * Number of images resolved in the current submit, counting both remote URLs kept as they are
     * and local files whose upload reply arrived; compared against the adapter's item count to
     * decide when to submit.
     */
    private int mUploadCount = 0;
    /**
     * Image URLs in the order their results arrive, which submit joins with ';' into a single
     * pic_url value.
     */
    private List<String> mUploadUrls = new ArrayList<>();

    @Override
    public AddCommunityContract.Presenter createPresenter() {
        // The presenter keeps mContext and passes it to every model request.
        return new AddCommunityPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Sets up the immersion bar around the toolbar with keyboard handling enabled, then makes
        // the toolbar's navigation icon close the screen.
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public AddCommunityContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_add_community;
    }

    @Override
    public void initViews() {
        // Prepares the progress dialog that onClick shows while images are being resolved.
        initProgressDialog(null, false, "正在加载");

        mDataList = new ArrayList<ImageInfoEntity>();
        mDataList.add(new ImageInfoEntity(true));

        // Three-column vertical grid for the image thumbnails.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Adding the decoration only when none exists keeps the 20-unit spacing from stacking if
        // initViews runs again on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
    }

    @Override
    public void initListeners() {
        //添加/编辑/删除图片的adapter
        mImageGridAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens a multi-select gallery for images only, allowing 1 to 9 picks. Passing the
                // adapter's current data as selectionData preselects what is already in the grid.
                // The result arrives in onActivityResult under request code 188, which must match
                // the check there.
                PictureSelector.create(AddCommunityActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isUseCustomCamera(false)
                        .isWithVideoImage(false)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .maxVideoSelectNum(1)
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .closeAndroidQChangeWH(true)
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                        .setRequestedOrientation(-1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .imageFormat(getImageFormat())
                        .compressQuality(60)
                        .synOrAsy(false)
                        .selectionData(mImageGridAdapter.getData())
                        .recordVideoSecond(60)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .videoQuality(1)
                        .forResult(188);
            }
        });
        // Tapping a thumbnail previews the whole selection starting at that position; video items
        // are not previewed.
        mImageGridAdapter.setOnItemClickListener((v, position) -> {
            //预览图片
            List<LocalMedia> selectList = mImageGridAdapter.getData();
            // The size check keeps get(position) from running on an empty list.
            if (selectList.size() > 0) {
                int mimeType = PictureMimeType.getMimeType(selectList.get(position).getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        break;
                    default:
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(-1)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mImageGridAdapter);
    }

    /**
     * Returns a MIME type on Android Q and newer and a bare file extension on older versions; the
     * value feeds the picker's imageFormat option.
     */
    private String getImageFormat() {
        String imageFormat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageFormat = "image/png";
        } else {
            imageFormat = ".png";
        }
        return imageFormat;
    }

    @Override
    public void initData() {
        // A missing or empty id switches to create mode with id "0". Otherwise the title shows
        // edit mode and the post is fetched, with the reply arriving in community_get_data.
        id = getIntent().getStringExtra("id");
        topic_id = getIntent().getStringExtra("topic_id");
        String topic_title = getIntent().getStringExtra("topic_title");
        if (TextUtils.isEmpty(id)) {
            id = "0";
            mTvTitle.setText("发布帖子");
        } else {
            mTvTitle.setText("编辑帖子");
            mPresenter.community_get_data(id);
        }
        // Without a topic id the topic label is hidden and "0" is sent; otherwise the label shows
        // the topic title passed in the same intent.
        if (TextUtils.isEmpty(topic_id)) {
            topic_id = "0";
            mTvTopicTitle.setVisibility(View.GONE);
        } else {
            mTvTopicTitle.setVisibility(View.VISIBLE);
            mTvTopicTitle.setText("关联话题：# " + topic_title);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit view id is handled; clicks with any other id have no effect.
        if (v.getId() == R.id.mTvSubmit) {
            // Example: if a click is accepted at t=10000, a click at t=12500 returns here and one
            // at t=13000 goes through.
            if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                return;
            }
            // The timestamp is recorded before validation, so a click rejected for an empty field
            // still blocks clicks for the next 3 seconds.
            lastClickTime = System.currentTimeMillis();

            // Both fields are trimmed, so input made only of spaces counts as empty and stops here
            // with a toast.
            title = mEtTitle.getText().toString().trim();
            contents = mEtContents.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showShortToast("请输入帖子标题");
                return;
            }
            if (TextUtils.isEmpty(contents)) {
                ToastUtil.showShortToast("请输入帖子详细内容");
                return;
            }

            // With no images, submit runs at once. Otherwise the dialog opens, the counters are
            // reset and each image is passed to luban. Submit then runs from whichever callback
            // brings the count up to the image total.
            if (mImageGridAdapter.getData().size() == 0) {
                submit();
            } else {
                showProgressDialog();
                mUploadCount = 0;
                mUploadUrls.clear();
                for (LocalMedia localMedia : mImageGridAdapter.getData()) {
                    // For images loaded from an existing post, getRealPath holds the remote URL
                    // set in community_get_data.
                    String url = localMedia.getRealPath();
                    luban(url);
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param url
     */
    private void luban(String url) {
        // Any path containing "http" is counted and kept directly without upload; if it is the
        // last outstanding image, the dialog closes and submit runs. Example: when editing a post
        // with two remote images and one new local one, the remote ones bring the count to 2 here,
        // and the upload reply for the third raises it to 3 in files_upload.
        if (url.contains("http")) {
            mUploadCount++;
            mUploadUrls.add(url);
            if (mUploadCount == mImageGridAdapter.getData().size()) {
                dismissProgressDialog();
                submit();
            }
        } else {
            // Local files go through Luban compression with an ignoreBy threshold of 100, and the
            // compressed file arrives in onSuccess.
            Luban.with(mContext).load(url).ignoreBy(100).putGear(3)
                    //设置压缩过滤条件
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns false for an empty path or a name ending in .gif, in any
                            // letter case, which excludes those files from compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    //压缩回调
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The file is Base64-encoded and sent; the reply comes back through
                            // the presenter to files_upload, which does the counting.
                            String encodedBase64 = BitmapUtils.fileToBase64(file);
                            mPresenter.files_upload(encodedBase64);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression failure the dialog closes and a toast appears; the
                            // count is not advanced, so submit does not run for this attempt.
                            dismissProgressDialog();
                            ToastUtil.showShortToast("图片压缩失败");
                        }
                    }).launch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data for request 188 are used. The returned selection
        // replaces the adapter's list instead of adding to it, because the picker was preseeded
        // with the current data.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mImageGridAdapter.setList(selectList);
                mImageGridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void files_upload(UploadEntity entity) {
        // Each successful upload adds its returned pic_url. The call that makes mUploadCount equal
        // to the image count closes the dialog and submits. Failed uploads never reach this
        // method, so in that case the count stays short.
        mUploadCount++;
        mUploadUrls.add(entity.getPic_url());
        if (mUploadCount == mImageGridAdapter.getData().size()) {
            dismissProgressDialog();
            submit();
        }
    }

    private void submit() {
        // Joins the URLs with ';' and drops the trailing separator: ["a.png","b.png"] becomes
        // "a.png;b.png;" and then "a.png;b.png". An empty list leaves an empty string.
        String pic_url = "";
        if (mUploadUrls.size() > 0) {
            for (int i = 0; i < mUploadUrls.size(); i++) {
                pic_url = pic_url + mUploadUrls.get(i) + ";";
            }
            pic_url = pic_url.substring(0, pic_url.length() - 1);
        }
        Log.e("aaaaa", pic_url);
        // initData sets id to "0" when no id was passed, so this branch creates a post; any other
        // id updates that post.
        if (TextUtils.equals(id, "0")) {
            mPresenter.community_create_data(id, topic_id, title, contents, pic_url);
        } else {
            mPresenter.community_update_data(id, topic_id, title, contents, pic_url);
        }
    }

    /**
     * Create and update both finish with result code 1026, so the caller cannot tell them apart
     * from the code alone.
     */
    @Override
    public void community_create_data() {
        ToastUtil.showShortToast("发布成功");
        setResult(1026);
        finish();
    }

    @Override
    public void community_update_data() {
        ToastUtil.showShortToast("编辑成功");
        setResult(1026);
        finish();
    }

    @Override
    public void community_get_data(CommunityDetailsEntity entity) {
        // A null entity leaves the form unchanged.
        if (entity != null) {
            mEtTitle.setText(entity.getTitle());
            mEtContents.setText(entity.getContents());
            // Splitting "a;b" gives ["a","b"]. An empty pic_url splits into one empty string, and
            // only the isEmpty check keeps that from becoming an image.
            List<String> list = Arrays.asList(entity.getPic_url().split(";"));
            if (!TextUtils.isEmpty(entity.getPic_url()) && list.size() > 0) {
                List<LocalMedia> list2 = new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    // Each URL goes into mUploadUrls and is also wrapped in a LocalMedia whose
                    // real path and path are the URL, so on submit luban sees "http" and reuses it
                    // without uploading.
                    mUploadUrls.add(list.get(i));

                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setRealPath(list.get(i));
                    localMedia.setPath(list.get(i));
                    list2.add(localMedia);
                }
                mImageGridAdapter.setList(list2);
                mImageGridAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The error code is accepted and nothing is done with it.
     */
    @Override
    public void getError(int code) {

    }

    /**
     * Returns the base activity's lifecycle binding, which the presenter passes into every request
     * so the request is tied to this activity.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
