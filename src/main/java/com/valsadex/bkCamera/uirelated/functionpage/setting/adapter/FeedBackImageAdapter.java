/*
 * Shows a strip of feedback images in one of two modes: editing, with an optional add slot and
 * removable items, or history, which is read-only and opens a viewer on tap. With showAdd set, an
 * add slot takes position 0 while there are fewer than MAX_COUNT images, so getItemCount and
 * onBindViewHolder must apply the same one-slot offset. A tap on the add slot is passed to
 * listener, and the caller then appends the picked media with addImages. The public images list is
 * changed by remove clicks, setImages and addImages, and each change triggers a full refresh.
 */
package com.valsadex.bkCamera.uirelated.functionpage.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.bkCamera.uirelated.filenodeopen.FileNodeOpenInstance;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedBackImageAdapter extends RecyclerView.Adapter<FeedBackImageAdapter.ViewHolder> {

    /**
     * The add slot is offered only while the image count is below this value.
     */
    public static final int MAX_COUNT = 6;

    public final List<LocalMedia> images = new ArrayList<>();

    /**
     * May be null, in which case taps on the add slot do nothing.
     */
    public OnImageAddListener listener;

    private boolean showAdd;

    private boolean isHistory;

    public FeedBackImageAdapter(boolean showAdd,boolean isHistory) {
        this.showAdd = showAdd;
        this.isHistory = isHistory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // When the add button is shown it occupies the first slot
        int realPosition = images.size() < FeedBackImageAdapter.MAX_COUNT && showAdd ? position - 1 : position;
        // Only position 0 yields a negative value, and only while the add slot is present.
        if (realPosition < 0) {
            holder.removeIV.setVisibility(View.GONE);
            // Clears any remove listener left behind when this holder last showed an image.
            holder.removeIV.setOnClickListener(null);
            holder.imageIV.setImageResource(R.drawable.ic_add_files_icon);
            holder.imageIV.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onImageAddClicked(holder.imageIV);
                }
            });
        } else {
            holder.removeIV.setVisibility(isHistory ? View.GONE : View.VISIBLE);
            // Removes the index captured at bind time; the full refresh rebinds everything and
            // brings the add slot back once the count falls below MAX_COUNT.
            holder.removeIV.setOnClickListener(view -> {
                images.remove(realPosition);
                notifyDataSetChanged();
            });
            Glide.with(holder.imageIV).load(this.images.get(realPosition).getRealPath()).into(holder.imageIV);
            // In history mode, a tap wraps every image in a non-local FileNode and opens the
            // viewer at the tapped position; in editing mode the click listener is cleared.
            holder.imageIV.setOnClickListener(isHistory ? view -> {
                List<FileNode> list = new ArrayList<>();
                for (LocalMedia media : images) {
                    FileNode fileNode = new FileNode();
                    fileNode.setLocal(false);
                    fileNode.setmFilePath(media.getRealPath());
                    fileNode.setmFileTypeMarked(1);
                    list.add(fileNode);
                }
                FileNodeOpenInstance.getInstance().openFile(view.getContext(), position, list.get(position), 5, list);
            } : null);
        }
    }

    @Override
    public int getItemCount() {
        // For example, with showAdd set, 2 images give 3 items (add slot plus two images), while 6
        // images give 6 items and no add slot.
        return images.size() < MAX_COUNT && showAdd ? images.size() + 1 : images.size();
    }

    /**
     * Checks the count only before adding, then appends the whole given list.
     */
    public void addImages(List<LocalMedia> list) {
        if (this.images.size() < MAX_COUNT) {
            this.images.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the current images; a null argument leaves the strip empty.
     */
    public void setImages(List<LocalMedia> list) {
        this.images.clear();
        if (list != null) {
            this.images.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageIV;

        ImageView removeIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageIV = itemView.findViewById(R.id.item_feedback_image);
            removeIV = itemView.findViewById(R.id.item_feedback_remove);
        }
    }

    public interface OnImageAddListener {

        void onImageAddClicked(View view);
    }
}
