/*
 * Shows a list of LocalMedia as image cells 100 dp high. While fewer than nine pictures are held,
 * it appends one extra cell of type 1 whose click calls the add listener. The list is the caller's
 * own object, taken by setList and returned by getData, so changes show only after the caller
 * notifies the adapter. Pictures load through the shared GlideEngine, using the compressed path
 * when the media is compressed.
 */
package com.syvolin.tech.widget.pictureSelector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvolin.tech.R;
import com.syvolin.tech.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures (at most nine), followed by an "add" cell while there is room.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MAX = 9;
    private final Context context;
    /**
     * Called from the add cell without a null check, so it must be non-null.
     */
    private final onAddPicClickListener addListener;
    /**
     * Starts empty, so before setList the adapter shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private OnItemClickListener itemListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the given list itself and sends no change notification.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures give 4 items, the last being the add cell; 9 pictures give 9
        // items and no add cell.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits just past the list. With nine pictures no position equals list.size(),
        // so no cell is type 1.
        return position == list.size() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundResource(R.drawable.button_white_line_bg);
            view = add;
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = image;
        }
        // Both cell types fill the column width and have a fixed height of 100 dp.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(100)));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // The add cell shows no data, so binding only sets its click.
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Compressed media show their compressed file; others show their original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        GlideEngine.createGlideEngine().loadGridImage(context, path, (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The position is read when the click happens, so it stays correct after items
                // move, even without a rebind.
                itemListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
