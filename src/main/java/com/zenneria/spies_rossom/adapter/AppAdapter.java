/*
 * Shows ItemData entries as cards, each with a title and an optional thumbnail, and reports taps
 * back to an AppClickListener. RecyclerView's create and bind callbacks simply forward to
 * createHolder and bindHolder, and every row uses the card_app layout. Each holder routes clicks
 * on its CardView to the listener, so setOnAppClickListener has to be called before the first tap.
 */
package com.zenneria.spies_rossom.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenneria.spies_rossom.R;
import com.zenneria.spies_rossom.c.ItemData;
import com.zenneria.spies_rossom.d.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter{

    /**
     * Kept by reference, not copied, so getItemCount and bindHolder see whatever the caller's list
     * holds at the time RecyclerView asks.
     */
    private List<ItemData> apps;

    private ItemData currentItem;

    private AppClickListener listener;

    private LayoutInflater inflater;

    private Context context;

    public AppAdapter(ArrayList<ItemData> items, Context context) {

        this.apps = items;

        inflater = LayoutInflater.from(context);

        this.context = context;

    }

    public AppViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.card_app, parent, false);

        return new AppViewHolder(view, viewType);

    }

    public void setOnAppClickListener(AppClickListener l) {

        listener = l;

    }

    public void bindHolder(AppViewHolder holder, int position) {

        // currentItem is overwritten on every bind and only read within this call.
        currentItem = apps.get(position);

        holder.titleView.setText(currentItem.getTitle());

        // Null and the empty string both count as no image; only a non-empty URL starts a load,
        // with the placeholder shown until the bitmap arrives.
        if (currentItem.getImageUrl() != null && !currentItem.getImageUrl().equals("")) {

            ImageLoader.withContext(context)
                    .asBitmap()
                    .load(currentItem.getImageUrl())
                    .placeholder(R.drawable.no_image_thumbnail)
                    .noTransition()
                    .into(holder.thumbnail);

        } else {

            // No image: clear whatever the recycled view still shows
            Glide.with(context).clear(holder.thumbnail);

        }

    }

    @Override
    public int getItemCount() {

        return apps.size();

    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports the same type, so any holder can be rebound to any row, and
        // createHolder inflates card_app whatever viewType it gets.
        return 2;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((AppViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;

        private ImageView thumbnail;

        private View itemView;

        private CardView container;

        public AppViewHolder(View view, int viewType) {

            super(view);

            itemView = view;

            thumbnail = (ImageView) view.findViewById(R.id.ivApp);

            container = (CardView) view.findViewById(R.id.containerApp);

            titleView = (TextView) view.findViewById(R.id.tvTitle);

            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition gives the row's current position, which is
            // RecyclerView.NO_POSITION (-1) when the tap arrives while the adapter's data is
            // changing.
            listener.onAppClick(getAdapterPosition(), v);

        }
    }

    public interface AppClickListener {

        void onAppClick(int position, View view);

    }

}
