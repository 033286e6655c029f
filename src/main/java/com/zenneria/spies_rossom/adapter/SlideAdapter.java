/*
 * Shows CardInfo entries as image-only slide cards, taking the image from getTag when it is
 * non-empty and otherwise from a thumbnail URL built from getSummary. RecyclerView's create and
 * bind callbacks forward to createHolder and bindHolder, and all rows share card_slide. Taps on a
 * card's CardView go through SlideViewHolder.onClick to the SlideClickListener set by
 * setOnSlideClickListener.
 */
package com.zenneria.spies_rossom.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenneria.spies_rossom.R;
import com.zenneria.spies_rossom.c.CardInfo;
import com.zenneria.spies_rossom.d.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SlideAdapter extends RecyclerView.Adapter {

    private List<CardInfo> slides;

    private SlideClickListener listener;

    private LayoutInflater inflater;

    private Context context;

    private CardInfo currentItem;

    public SlideAdapter(ArrayList<CardInfo> items, Context context) {

        // Held by reference, so getItemCount and bindHolder follow later changes to the caller's
        // list.
        this.slides = items;

        inflater = LayoutInflater.from(context);

        this.context = context;

    }

    public SlideViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.card_slide, parent, false);

        return new SlideViewHolder(view, viewType);

    }

    public void setOnSlideClickListener(SlideClickListener l) {

        listener = l;

    }

    public void bindHolder(SlideViewHolder holder, int position) {

        currentItem = slides.get(position);

        // A null or empty tag moves on to the summary; getSummary is compared with "" directly, so
        // it must not return null.
        if (currentItem.getTag() != null && !currentItem.getTag().equals("")) {

            ImageLoader.withContext(context)
                    .asBitmap()
                    .load(currentItem.getTag())
                    .placeholder(R.drawable.no_image_thumbnail)
                    .thumbnail(new RequestBuilder[0])
                    .noTransition()
                    .into(holder.thumbnail);

        } else if (currentItem.getSummary().equals("")) {

            // With neither tag nor summary, Glide's clear cancels any pending load into this view
            // and empties it, so a recycled slide does not keep an older row's image.
            Glide.with(context).clear(holder.thumbnail);

        } else {

            // Use the YouTube video thumbnail
            ImageLoader.withContext(context)
                    .asBitmap()
                    .load("https://i.ytimg.com/vi/" + currentItem.getSummary() + "/maxresdefault.jpg")
                    .placeholder(R.drawable.no_image_thumbnail)
                    .thumbnail(new RequestBuilder[0])
                    .noTransition()
                    .into(holder.thumbnail);

        }

    }

    @Override
    public int getItemCount() {

        return slides.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((SlideViewHolder) holder, position);

    }

    /**
     * Without a getItemViewType override every row has the default type 0, and createHolder
     * inflates card_slide for any type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    public class SlideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView container;

        private ImageView thumbnail;

        private View itemView;

        public SlideViewHolder(View view, int viewType) {

            super(view);

            itemView = view;

            // These ids are the same ones PostViewHolder looks up, so card_slide has to define
            // containerPoste and ivPost.
            container = (CardView) view.findViewById(R.id.containerPoste);

            thumbnail  = (ImageView) view.findViewById(R.id.ivPost);

            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The position is the row's current adapter position, or RecyclerView.NO_POSITION (-1)
            // while the data is being changed.
            listener.onSlideClick(getAdapterPosition(), v);

        }
    }

    public interface SlideClickListener {

        void onSlideClick(int position, View view);

    }

}
