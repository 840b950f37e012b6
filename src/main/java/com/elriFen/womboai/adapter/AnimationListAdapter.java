/*
 * Shows a mixed list in which each NativeAd entry becomes a NativeAdLayout filled by
 * NativeAdsInterstitialAds.fillNativeAd, and any other entry is taken as an Integer drawable
 * resource in a full-width ImageView 150 pixels tall. getItemViewType picks type 1 or 0 from the
 * entry's runtime type, onCreateViewHolder builds the matching bare view, and onBindViewHolder
 * fills it. notifyItemList swaps the whole list and redraws every row.
 */
package com.elriFen.womboai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elriFen.womboai.fb.NativeAdsInterstitialAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class AnimationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 1;
    private final Context context;
    private ArrayList<Object> objects;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

    public AnimationListAdapter(Context context, ArrayList<Object> objects, OnItemClickListener listener) {
        this.context = context;
        this.objects = objects;
        this.listener = listener;
    }

    public void notifyItemList(ArrayList<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry that is not a NativeAd gets type 0 and is later cast to Integer, so an entry of
        // any other type throws ClassCastException on bind.
        return objects.get(position) instanceof NativeAd ? TYPE_AD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_AD ? new NativeAdLayout(context, null) : new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewType == TYPE_AD ? ViewGroup.LayoutParams.WRAP_CONTENT : 150));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = objects.get(position);
        if (item instanceof NativeAd) {
            ((NativeAdLayout) holder.itemView).removeAllViews();
            NativeAdsInterstitialAds.fillNativeAd(context, (NativeAd) item, (NativeAdLayout) holder.itemView);
        } else {
            ((ImageView) holder.itemView).setImageResource((Integer) item);
            // The position is read at click time, so it follows moves made since the bind, and it
            // is RecyclerView.NO_POSITION while the row is being removed.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}
