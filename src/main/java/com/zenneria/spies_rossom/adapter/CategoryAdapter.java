/*
 * Lists Progress entries as category cards whose title shows the name, plus the score when it is
 * positive, and whose colors mark completed entries. RecyclerView's create and bind callbacks
 * forward to createHolder and bindHolder, and every row uses card_category. A tap on a card's
 * CardView goes through CategoryViewHolder.onClick to the CategoryClickListener set by
 * setOnCategoryClickListener, together with the row position.
 */
package com.zenneria.spies_rossom.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneria.spies_rossom.R;
import com.zenneria.spies_rossom.c.Progress;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter{

    private List<Progress> categories;

    private Progress currentItem;

    private CategoryClickListener listener;

    private LayoutInflater inflater;

    private Context context;

    private int defaultBgColor;

    private int selectedBgColor;

    public CategoryAdapter(ArrayList<Progress> items, Context context) {

        // Held by reference, so later changes to the caller's list reach getItemCount and
        // bindHolder.
        this.categories = items;

        inflater = LayoutInflater.from(context);

        this.context = context;

        // Both background colors are resolved once here, while the text colors in bindHolder are
        // looked up again on every bind.
        defaultBgColor = ContextCompat.getColor(context, R.color.card_category_bg);

        selectedBgColor = ContextCompat.getColor(context, R.color.card_category_selected_bg);

    }

    public CategoryViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.card_category, parent, false);

        return new CategoryViewHolder(view, viewType);

    }

    public void setOnCategoryClickListener(CategoryClickListener l) {

        listener = l;

    }

    public void bindHolder(CategoryViewHolder holder, int position) {

        currentItem = categories.get(position);

        // Example: a name "Level" with score 3 shows "Level (3)"; a score of 0 or below shows the
        // name alone.
        if (currentItem.getScore() > 0) {

            holder.titleView.setText(currentItem.getName() + " (" + currentItem.getScore() + ")");

        } else {

            holder.titleView.setText(currentItem.getName());

        }

        // Both branches set text color and background, because a recycled holder still carries the
        // colors of the row it showed last.
        if (currentItem.isCompleted()) {

            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.card_category_selected_text_color));

            holder.container.setCardBackgroundColor(selectedBgColor);

        } else {

            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.card_category_text_color));

            holder.container.setCardBackgroundColor(defaultBgColor);

        }

    }

    @Override
    public int getItemCount() {

        return categories.size();

    }

    @Override
    public int getItemViewType(int position) {

        // One constant type for every position, so all holders come from card_category and are
        // interchangeable.
        return 2;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((CategoryViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;

        private View itemView;

        private CardView container;

        public CategoryViewHolder(View view, int viewType) {

            super(view);

            itemView = view;

            container = (CardView) view.findViewById(R.id.containerCategory);

            titleView = (TextView) view.findViewById(R.id.tvTitle);

            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The position passed on is the row's current adapter position, or
            // RecyclerView.NO_POSITION (-1) while the data is being changed.
            listener.onCategoryClick(getAdapterPosition(), v);

        }
    }

    public interface CategoryClickListener {

        void onCategoryClick(int position, View view);

    }

}
