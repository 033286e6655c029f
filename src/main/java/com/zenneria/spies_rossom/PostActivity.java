/*
 * Shows one post in full above a list of every post with the same author value, and lets the user
 * switch between them. onCreate reads an index into SplashActivity.allPosts from the "TAG_POST"
 * extra and copies the matching posts into the local list. It then wires PostAdapter and the
 * layout manager and fills the detail views. Taps in the list come back through onPostClick to
 * showPost, which refills the same views. Each post's text fields, image and video id decide which
 * views appear, and currentPost is shared with the YouTube listener callbacks.
 */
package com.zenneria.spies_rossom;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.zenneria.spies_rossom.adapter.PostAdapter;
import com.zenneria.spies_rossom.c.CardInfo;
import com.zenneria.spies_rossom.d.ImageLoader;
import com.zenneria.spies_rossom.layout_manager.PostsGridLayoutManager;

import java.util.ArrayList;

public class PostActivity extends AppCompatActivity implements PostAdapter.PostClickListener {
    /**
     * Filled once in onCreate with the allPosts entries whose author matches the launched post,
     * kept in allPosts order. Adapter positions index this list, not allPosts.
     */
    private ArrayList<CardInfo> posts = new ArrayList<>();
    private ImageView imageView;
    private PostAdapter adapter;
    private TextView titleView, contentView;
    private FrameLayout youtubeFrame;
    /**
     * The post on screen. The YouTube success callbacks read this field when initialization
     * finishes, so they cue whichever post is current at that moment.
     */
    private CardInfo currentPost;

    static {
        // Runs once when the class loads, so vector drawables can be inflated from resources
        // through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Redraws the detail views for posts[pos]. A pos of -1 is treated as no selection and leaves
     * everything as it was.
     */
    private void showPost(int pos) {
        if (pos != -1) {
            currentPost = posts.get(pos);
            if (currentPost != null) {
                // Marks the tapped entry visible. The notifyItemChanged call at the end makes the
                // adapter rebind that row with the new flag.
                posts.get(pos).setVisible(true);
                // The url field is shown as the heading text and the thumbnail field as body text.
                // Each view is hidden when its value is null or empty.
                if (currentPost.getUrl() != null && !currentPost.getUrl().equalsIgnoreCase("")) {
                    titleView.setText(currentPost.getUrl());
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                if (currentPost != null && currentPost.getThumbnail() != null && !currentPost.getThumbnail().equals("")) {
                    contentView.setText(currentPost.getThumbnail());
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                // A non-empty summary is passed to cueVideo as the video id, so it takes
                // precedence over the image. The image is hidden, and a fresh player fragment
                // replaces whatever sits in the frame.
                if (currentPost.getSummary() != null && !currentPost.getSummary().equals("")) {
                    imageView.setVisibility(View.GONE);
                    youtubeFrame.setVisibility(View.VISIBLE);
                    YouTubePlayerSupportFragment youTubeFragment = YouTubePlayerSupportFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(youtubeFrame.getId(), youTubeFragment).commit();
                    youTubeFragment.initialize("", new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                            // Style, cue and play are applied only to a fresh player. A restored
                            // player keeps the state it already had.
                            if (!wasRestored) {
                                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                                player.setShowFullscreenButton(false);
                                player.cueVideo(currentPost.getSummary());
                                player.play();
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                            //call if failure
                            String errorMessage = error.toString();
                            // Failure is only reported, as a long toast and a debug log. The frame
                            // stays visible.
                            Toast.makeText(PostActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                            Log.d("errorMessage:", errorMessage);
                        }
                    });
                } else {
                    youtubeFrame.setVisibility(View.GONE);
                    // With no video, the tag field is the image source. An empty tag hides the
                    // image view entirely rather than showing a placeholder.
                    if (currentPost.getTag() == null || currentPost.getTag().equals("")) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader.withActivity(this).loadDrawable(currentPost.getTag()).placeholder(new ColorDrawable(Color.GRAY)).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                    }
                }
                // Guarded because the adapter is created only in onCreate, and only when the
                // launch index was valid.
                if (adapter != null) adapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void onPostClick(int position, View view) {
        showPost(position);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        imageView = (ImageView) findViewById(R.id.ivPost);
        youtubeFrame = (FrameLayout) findViewById(R.id.frameYoutube);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvPosts);
        // Index into SplashActivity.allPosts. When the extra is missing, the -1 default leaves the
        // screen with unfilled views and no adapter.
        int currentPosition = getIntent().getIntExtra("TAG_POST", -1);
        if (currentPosition != -1) {
            currentPost = SplashActivity.allPosts.get(currentPosition);
            if (currentPost != null) {
                // Example: allPosts authors [A, B, A] launched with index 2 give posts =
                // [allPosts[0], allPosts[2]]. Only allPosts[2] is marked visible, and it becomes
                // row 1 of the list.
                for (int i = 0; i < SplashActivity.allPosts.size(); i++) {
                    if (SplashActivity.allPosts.get(i).getAuthor().equals(currentPost.getAuthor())) {
                        if (i == currentPosition)
                            SplashActivity.allPosts.get(i).setVisible(true);
                        posts.add(SplashActivity.allPosts.get(i));
                    }
                }
                recyclerView.setHasFixedSize(true);
                adapter = new PostAdapter(posts, this,true);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                recyclerView.setAdapter(adapter);
                adapter.setOnPostClickListener(this);
                // The layout manager receives the same posts list the adapter uses.
                recyclerView.setLayoutManager(new PostsGridLayoutManager(this, 1, posts));
                // Same view filling as showPost, applied to the launched post before any tap and
                // without notifying the adapter.
                if (currentPost.getUrl() != null && !currentPost.getUrl().equalsIgnoreCase("")) {
                    titleView.setText(currentPost.getUrl());
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                if (currentPost != null && currentPost.getThumbnail() != null && !currentPost.getThumbnail().equals("")) {
                    contentView.setText(currentPost.getThumbnail());
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                // The player fragment goes into the frame here too, so a later showPost call
                // replaces this fragment rather than adding a second one.
                if (currentPost.getSummary() != null && !currentPost.getSummary().equals("")) {
                    imageView.setVisibility(View.GONE);
                    youtubeFrame.setVisibility(View.VISIBLE);
                    YouTubePlayerSupportFragment youTubeFragment = YouTubePlayerSupportFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(youtubeFrame.getId(), youTubeFragment).commit();
                    youTubeFragment.initialize("", new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                            if (!wasRestored) {
                                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                                player.setShowFullscreenButton(false);
                                player.cueVideo(currentPost.getSummary());
                                player.play();
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                            //call if failure
                            String errorMessage = error.toString();
                            Toast.makeText(PostActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                            Log.d("errorMessage:", errorMessage);
                        }
                    });
                } else {
                    youtubeFrame.setVisibility(View.GONE);
                    if (currentPost.getTag() == null || currentPost.getTag().equals("")) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader.withActivity(this).loadDrawable(currentPost.getTag()).placeholder(new ColorDrawable(Color.GRAY)).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                    }
                }
            }
        }
    }
}
