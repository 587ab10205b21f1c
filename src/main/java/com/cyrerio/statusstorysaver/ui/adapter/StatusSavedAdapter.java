/*
 * One cell per saved file, opening the full screen viewer on tap. setVideos swaps in the list it
 * is given and redraws every cell, and binding has Glide load each file's path into its cell. The
 * tap handler stores the cell's index in StatusSavedActivity.pagerposition before starting that
 * activity. The viewer pages over StatusData.AllSavedStatus, so the list given here must keep that
 * same order for the index to land on the tapped file.
 */
package com.cyrerio.statusstorysaver.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.model.LocalFile;
import com.cyrerio.statusstorysaver.ui.activity.StatusSavedActivity;

import java.util.ArrayList;

/**
 * Cells of the saved grid: each shows its file's thumbnail, and a tap opens StatusSavedActivity at
 * that item.
 */
public class StatusSavedAdapter extends RecyclerView.Adapter<StatusSavedAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Starts empty so getItemCount works before the first setVideos.
     */
    private ArrayList<LocalFile> videos = new ArrayList<>();

    public StatusSavedAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setVideos(ArrayList<LocalFile> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_saved, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(mContext).load(videos.get(position).getFile()).into(holder.imgSaved);
        holder.itemView.setOnClickListener(view -> {
            // The index is read at tap time rather than captured at bind, so a cell moved since
            // binding reports its current index. In MainActivityTest, tapping index 1 opens the
            // second saved image.
            StatusSavedActivity.pagerposition = holder.getAdapterPosition();
            mContext.startActivity(new Intent(mContext, StatusSavedActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgSaved;

        ViewHolder(View itemView) {
            super(itemView);
            imgSaved = itemView.findViewById(R.id.imgSaved);
        }
    }
}
