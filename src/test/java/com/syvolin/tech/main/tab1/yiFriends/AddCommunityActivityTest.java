/*
 * Tests the new-post and edit-post screen. The screen starts from an empty intent, an intent
 * carrying a topic, or an intent carrying an existing post's id. Gallery picks are simulated by
 * writing a small PNG and handing PictureSelector's result intent back through Robolectric.
 * Submits are checked through the toast and result code, and through the posts and files tables of
 * Store. Post rows come from FriendsTest's post helper, and tests read those same objects after
 * saving.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.Backend;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

public class AddCommunityActivityTest extends FriendsTest {
    private AddCommunityActivity add;

    private void open(Intent intent) {
        // setClass makes the intent explicit for this activity while keeping the caller's extras.
        add = Robolectric.buildActivity(AddCommunityActivity.class, intent.setClass(App.getContext(), AddCommunityActivity.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    private String shown(int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    /** Picks one picture file through the gallery the "+" cell opens. */
    private void pickPicture() throws Exception {
        // A real 4x4 PNG is written to the cache directory so that the picked path points at a
        // readable image.
        File file = new File(add.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/png");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        pickerReady();
        // Cell 0 of the grid, before any picture is picked, is the cell that starts the gallery.
        child(add.getWindow().getDecorView(), R.id.mRecyclerView, 0, 0).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        // 188 is the request code the gallery is started with, and the result below is delivered
        // with it.
        assertEquals(188, gallery.requestCode);
        // The same start is also recorded as a plain started activity; next takes it here so that
        // a later next(add) returns the start that follows.
        next(add);
        // PictureSelector.putIntentResult packs the picked list into the result intent the screen
        // reads.
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void pickedPicturesReplaceTheGridAndOpenAPreview() throws Exception {
        open(new Intent());
        pickPicture();
        // One picked picture plus the add cell makes two grid items.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) add.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        pickerReady();
        child(add.getWindow().getDecorView(), R.id.mRecyclerView, 0, 0).performClick();
        // With a picture present, cell 0 opens a preview at position 0 instead of the gallery.
        assertEquals(0, next(add).getIntExtra(PictureConfig.EXTRA_POSITION, -1));
    }

    @Test
    public void anEmptyTitleIsRefused() {
        open(new Intent());
        add.findViewById(R.id.mTvSubmit).performClick();
        // Submitting with no title must stop at this toast.
        assertEquals("请输入帖子标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyContentIsRefused() {
        open(new Intent());
        type(R.id.mEtTitle, "标题");
        add.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入帖子详细内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postingUploadsThePicturesAndCreatesThePost() throws Exception {
        // The topic title is shown above the form, and topic_id is saved on the post.
        open(new Intent().putExtra("topic_id", "2").putExtra("topic_title", "驿站日常"));
        assertEquals("发布帖子", shown(R.id.mTvTitle));
        assertEquals("关联话题：# 驿站日常", shown(R.id.mTvTopicTitle));
        pickPicture();
        type(R.id.mEtTitle, "带图新帖");
        type(R.id.mEtContents, "图文内容");
        // Size of the files table before submitting; the upload should add exactly one row, at
        // this index.
        int files = Store.table("files").size();
        add.findViewById(R.id.mTvSubmit).performClick();
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1026, shadowOf(add).getResultCode());
        JsonObject post = Store.first("posts", "title", "带图新帖");
        assertEquals("1", str(post, "user_id"));
        assertEquals("2", str(post, "topic_id"));
        assertEquals(files + 1, Store.table("files").size());
        // pic_url is built from the new file row: Backend.base, "files/", its id and ".jpg".
        assertEquals(Backend.base + "files/" + str(Store.table("files").get(files), "id") + ".jpg", str(post, "pic_url"));
    }

    @Test
    public void editingPrefillsThePostAndSavesIt() {
        // A post by user 1 with one picture URL, so the edit grid shows that picture plus the add
        // cell.
        JsonObject post = post("1", "待编辑", "0", "http://files.stand-in/e1.jpg");
        open(new Intent().putExtra("id", str(post, "id")));
        assertEquals("编辑帖子", shown(R.id.mTvTitle));
        waitFor(() -> shown(R.id.mEtTitle).equals("待编辑"));
        assertEquals("待编辑的内容", shown(R.id.mEtContents));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) add.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        type(R.id.mEtTitle, "已编辑");
        add.findViewById(R.id.mTvSubmit).performClick();
        waitFor(add::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1026, shadowOf(add).getResultCode());
        // The assertions read the object post returned, so they rely on saving updating that row
        // in place. pic_url is unchanged because no new picture was picked.
        assertEquals("已编辑", str(post, "title"));
        assertEquals("http://files.stand-in/e1.jpg", str(post, "pic_url"));
    }

    @Test
    public void editingAPostWithoutPicturesSavesIt() {
        // An empty pic_url means no pictures, and saving must keep it empty.
        JsonObject post = post("1", "无图帖", "0", "");
        open(new Intent().putExtra("id", str(post, "id")));
        waitFor(() -> shown(R.id.mEtTitle).equals("无图帖"));
        type(R.id.mEtTitle, "无图已编辑");
        add.findViewById(R.id.mTvSubmit).performClick();
        waitForToast("编辑成功");
        assertEquals("无图已编辑", str(post, "title"));
        assertEquals("", str(post, "pic_url"));
    }
}
