/*
 * Displays past feedback entries, each with a time, a category, a description, a status line and a
 * nested strip of images. submit replaces the whole backing list and redraws every row.
 * onBindViewHolder fills the fixed labels through Strings lookups and hands each entry's images to
 * the nested FeedBackImageAdapter. That nested adapter is created once per holder with no add slot
 * and in history mode, so its remove buttons stay hidden and tapping an image opens a viewer.
 */
package com.valsadex.bkCamera.uirelated.functionpage.setting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.uirelated.functionpage.setting.bean.FeedBackHistoryBean;
import com.valsadex.bkCamera.uirelated.other.Language.Strings;

import java.util.ArrayList;
import java.util.List;

public class FeedBackHistoryAdapter extends RecyclerView.Adapter<FeedBackHistoryAdapter.ViewHolder> {

    /**
     * Owned by the adapter and changed only through submit, so callers' lists are never kept
     * directly.
     */
    private final List<FeedBackHistoryBean> list = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedBackHistoryBean bean = list.get(position);
        holder.timeTV.setText(bean.ctime);
        holder.deviceTitleTV.setText(Strings.getString(R.string.App_Feedback_Device,holder.itemView.getContext()));
        holder.deviceValueTV.setText(bean.category);
        holder.feedbackTitleTV.setText(Strings.getString(R.string.App_User_Feedback,holder.itemView.getContext()));
        holder.feedbackValueTV.setText(bean.description);
        // A non-empty reply is shown as the status text; otherwise status 1 shows the completed
        // label and any other value shows the waiting label.
        holder.statusTV.setText(TextUtils.isEmpty(bean.reply) ?
                (Strings.getString(bean.status == 1 ? R.string.App_Feedback_Status_Completed : R.string.App_Feedback_Status_Wait,holder.itemView.getContext())) :
                bean.reply);
        // The strip is hidden when images is null or empty, but setImages is still called so a
        // recycled holder drops the previous entry's images.
        holder.recyclerView.setVisibility(bean.images == null || bean.images.isEmpty() ? View.GONE : View.VISIBLE);
        ((FeedBackImageAdapter) holder.recyclerView.getAdapter()).setImages(bean.images);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView timeTV;

        TextView deviceTitleTV;

        TextView deviceValueTV;

        TextView feedbackTitleTV;

        TextView feedbackValueTV;

        TextView statusTV;

        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTV = itemView.findViewById(R.id.order_time);
            deviceTitleTV = itemView.findViewById(R.id.device_product_title);
            deviceValueTV = itemView.findViewById(R.id.device_product_content);
            feedbackTitleTV = itemView.findViewById(R.id.feedback_title);
            feedbackValueTV = itemView.findViewById(R.id.feedback_content);
            statusTV = itemView.findViewById(R.id.order_status);
            recyclerView = itemView.findViewById(R.id.feedback_image_list);
            // Created once per holder; onBindViewHolder casts getAdapter() to FeedBackImageAdapter
            // and relies on this.
            recyclerView.setAdapter(new FeedBackImageAdapter(false,true));
        }
    }

    /**
     * Copies the entries into the adapter's own list; a null argument leaves the list empty, and
     * notifyDataSetChanged rebinds every row.
     */
    public void submit(List<FeedBackHistoryBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
