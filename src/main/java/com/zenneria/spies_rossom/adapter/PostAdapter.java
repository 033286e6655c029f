/*
 * Lists CardInfo entries as post cards with a title, an optional image, a highlight note and a
 * category label, dimming entries flagged by isVisible. getItemViewType picks one of three layouts
 * from the featured flag given to the constructor or, otherwise, from the list-view setting in
 * PreferenceStore; createHolder maps that type to a layout and bindHolder fills the views. The
 * image comes from getTag when it is non-empty, else from a URL built from getSummary, and is
 * hidden when both are empty. Taps go from the CardView to the PostClickListener with the row
 * position.
 */
package com.zenneria.spies_rossom.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenneria.spies_rossom.R;
import com.zenneria.spies_rossom.c.CardInfo;
import com.zenneria.spies_rossom.d.ImageLoader;
import com.zenneria.spies_rossom.d.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter {

    private List<CardInfo> posts;

    private PostClickListener listener;

    private LayoutInflater inflater;

    private Context context;

    private PreferenceStore viewPreferences;

    private boolean featured;

    private CardInfo currentItem;

    public PostAdapter(ArrayList<CardInfo> items, Context context, boolean featured) {

        this.posts = items;

        // The store is read again on each getItemViewType call, so a changed setting reaches any
        // row whose type is asked for afterwards.
        viewPreferences = new PreferenceStore(context);

        inflater = LayoutInflater.from(context);

        this.context = context;

        this.featured = featured;

    }

    public PostViewHolder createHolder(ViewGroup parent, int viewType) {

        View view;

        // Type 1 comes from a true list-view setting, type 2 from a false one, and type 3
        // (featured) falls into the last branch.
        if (viewType == 1) {

            view = inflater.inflate(R.layout.card_post_small_rtl, parent, false);

        } else if (viewType == 2) {

            view = inflater.inflate(R.layout.card_post_big, parent, false);

        } else {

            view = inflater.inflate(R.layout.card_post_medium_rtl, parent, false);

        }

        return new PostViewHolder(view, viewType);

    }

    public void setOnPostClickListener(PostClickListener l) {

        listener = l;

    }

    public void bindHolder(PostViewHolder holder, int position) {

        currentItem = posts.get(position);

        holder.titleView.setText(currentItem.getUrl());

        // A null or empty tag moves on to the summary checks; getSummary here and getAuthor below
        // are compared with "" directly, so they must not return null.
        if (currentItem.getTag() != null && !currentItem.getTag().equals("")) {

            // Visibility is set again in every branch because a recycled holder may still have its
            // image hidden by the GONE branch.
            holder.thumbnail.setVisibility(View.VISIBLE);

            ImageLoader.withContext(context)
                    .asBitmap()
                    .load(currentItem.getTag())
                    .placeholder(R.drawable.no_image_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .noTransition()
                    .into(holder.thumbnail);

        } else if (currentItem.getSummary().equals("")){

            // GONE takes the image out of the layout instead of leaving an empty area on the card.
            holder.thumbnail.setVisibility(View.GONE);

        } else {

            holder.thumbnail.setVisibility(View.VISIBLE);

            // Use the YouTube video thumbnail
            ImageLoader.withContext(context)
                    .asBitmap()
                    .load("https://i.ytimg.com/vi/" + currentItem.getSummary() + "/maxresdefault.jpg")
                    .placeholder(R.drawable.no_image_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .noTransition()
                    .into(holder.thumbnail);

        }

        if (currentItem.isFavorite()) {

            holder.noteView.setVisibility(View.VISIBLE);
            holder.noteView.setText(context.getString(R.string.our_choose));

        } else {

            holder.noteView.setVisibility(View.GONE);

        }

        if (!currentItem.getAuthor().equals("")) {

            holder.categoryView.setVisibility(View.VISIBLE);
            holder.categoryView.setText(currentItem.getAuthor());

        } else {

            holder.categoryView.setVisibility(View.GONE);

        }

        // Both branches reset text color and alpha so a recycled holder does not keep a previous
        // row's look; flagged entries get the read text color and 60% opacity.
        if (currentItem.isVisible()) {

            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.card_post_read_text_color));

            holder.thumbnail.setAlpha(0.6f);

        } else {

            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.card_post_text_color));

            holder.thumbnail.setAlpha(1f);

        }

    }

    @Override
    public int getItemCount() {

        return posts.size();

    }

    @Override
    public int getItemViewType(int position) {

        // Example: a featured adapter returns 3, giving card_post_medium_rtl for every row;
        // otherwise a true isCardListViewed gives 1 and card_post_small_rtl, and false gives 2 and
        // card_post_big.
        if (featured) {

            return 3;

        } else {

            if (viewPreferences.isCardListViewed()) {

                return 1;

            } else {

                return 2;

            }

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((PostViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;

        private TextView noteView;

        private TextView categoryView;

        private CardView container;

        private ImageView thumbnail;

        private View itemView;

        public PostViewHolder(View view, int viewType) {

            super(view);

            itemView = view;

            container = (CardView) view.findViewById(R.id.containerPoste);

            thumbnail  = (ImageView) view.findViewById(R.id.ivPost);

            titleView = (TextView) view.findViewById(R.id.tvTitle);

            noteView = (TextView) view.findViewById(R.id.tvNote);

            categoryView = (TextView) view.findViewById(R.id.tvCategory);

            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition is the row's current position, or RecyclerView.NO_POSITION (-1)
            // while the data is being changed.
            listener.onPostClick(getAdapterPosition(), v);

        }
    }

    public interface PostClickListener {

        void onPostClick(int position, View view);

    }

}
