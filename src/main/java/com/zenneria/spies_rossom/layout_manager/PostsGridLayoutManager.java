/*
 * Arranges post cards in a grid, one span per item, always ordered right to left.
 */
package com.zenneria.spies_rossom.layout_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.zenneria.spies_rossom.c.CardInfo;

import java.util.List;

public class PostsGridLayoutManager extends GridLayoutManager {

    private List<CardInfo> posts;

    /**
     * Every position returns 1, so each row fills with spanCount items and none spans full width.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };
    private int spanCount;

    public PostsGridLayoutManager(Context context, int spanCount, List<CardInfo> posts) {
        super(context, spanCount);

        this.spanCount = spanCount;
        this.posts = posts;

        setSpanSizeLookup(spanSizeLookup);
    }

    /**
     * Overrides the device direction, so the first item lands in the rightmost column.
     */
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
