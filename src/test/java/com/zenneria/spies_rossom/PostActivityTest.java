/*
 * Opens PostActivity the way the app does, by clicking an item on the main screen and building the
 * activity from the intent that click started, then checks the post's text, its image or video
 * frame and its list of related posts. Image checks read, through reflection, the model of the
 * Glide SingleRequest kept in a view's tag, which is the URL the view was asked to load.
 */
package com.zenneria.spies_rossom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.request.SingleRequest;
import com.zenneria.spies_rossom.d.ImageLoader;
import com.zenneria.spies_rossom.d.ImageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class PostActivityTest extends AppTest {

    /** Opens PostActivity from the main screen's item at that position, as the click's intent asks. */
    private static PostActivity open(MainActivity main, int listId, int position) {
        // The click has to start PostActivity and finish MainActivity; the same intent is then
        // passed to the new activity so its extras arrive.
        holder(main, listId, position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    /** What Glide was asked to load into the view. */
    private static Object glideModel(View view) throws Exception {
        // model is a private field of SingleRequest; getDeclaredField throws NoSuchFieldException
        // if Glide no longer has it.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    private static Object imageModel(Activity activity, int listId, int position) throws Exception {
        return glideModel(holder(activity, listId, position).itemView.findViewById(R.id.ivPost));
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Mall Madness lists four related posts, itself among them. Since each post's level equals its
     * index, allPosts.get(2) is the post being marked visible.
     */
    @Test
    public void aPostOpensWithItsCategoryAndAnotherPostShowsInPlace() throws Exception {
        downloadPosts();
        PostActivity post = open(main(), R.id.rvPosts, 0);

        assertEquals("Mall Madness", text(post, R.id.tvTitle));
        assertEquals("Shoppers vanish from the Beverly Hills mall.", text(post, R.id.tvContent));
        assertEquals(View.VISIBLE, visibility(post, R.id.ivPost));
        assertEquals(View.GONE, visibility(post, R.id.frameYoutube));
        assertEquals("[The Hairdresser Mission, Super Agent, Mall Madness, Spa Day]",
                shownTitles((RecyclerView) post.findViewById(R.id.rvPosts)).toString());
        assertTrue(SplashActivity.allPosts.get(2).isVisible());

        // A related post replaces the shown one in the same activity, with no new activity
        // started.
        holder(post, R.id.rvPosts, 0).itemView.performClick();
        assertEquals("The Hairdresser Mission", text(post, R.id.tvTitle));
        assertEquals("The girls go undercover in a beauty parlour.", text(post, R.id.tvContent));
        assertTrue(SplashActivity.allPosts.get(0).isVisible());

        // Back starts MainActivity again and finishes the post screen.
        post.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post.isFinishing());
    }

    @Test
    public void aVideoSlideOpensTheYouTubePlayer() throws Exception {
        downloadPosts();
        // Slide 1 is Super Agent, a video post: the text and the image are hidden and a
        // YouTubePlayerSupportFragment fills frameYoutube.
        PostActivity post = open(main(), R.id.rvSlide, 1);

        assertEquals("Super Agent", text(post, R.id.tvTitle));
        assertEquals(View.GONE, visibility(post, R.id.tvContent));
        assertEquals(View.GONE, visibility(post, R.id.ivPost));
        assertEquals(View.VISIBLE, visibility(post, R.id.frameYoutube));
        assertTrue(post.getSupportFragmentManager().findFragmentById(R.id.frameYoutube)
                instanceof com.google.android.youtube.player.YouTubePlayerSupportFragment);
    }

    @Test
    public void imagesLoadThroughTheAppsImageManager() throws Exception {
        downloadPosts();
        MainActivity main = main();
        assertTrue(ImageLoader.withContext(main) instanceof ImageManager);

        // Posts with a picture load its URL, while video posts load a YouTube thumbnail built from
        // the video id, such as Sp1eS0000a1 giving its maxresdefault.jpg.
        assertEquals("https://img.content.example/ep03.jpg", imageModel(main, R.id.rvPosts, 0));
        assertEquals("https://img.content.example/ep01.jpg", imageModel(main, R.id.rvSlide, 0));
        assertEquals("https://i.ytimg.com/vi/Sp1eS0000a1/maxresdefault.jpg", imageModel(main, R.id.rvSlide, 1));
        holder(main, R.id.rvCategories, 3).itemView.performClick();
        assertEquals("https://i.ytimg.com/vi/Sp1eS0000b7/maxresdefault.jpg", imageModel(main, R.id.rvPosts, 1));

        // The promoted apps load by themselves, so the test waits for them before clicking; the
        // dialog's logo uses the same URL as the list item.
        idleUntil(() -> !MainActivity.installableApps.isEmpty());
        holder(main, R.id.rvApps, 0).itemView.performClick();
        String quiz = "https://img.content.example/quiz.png";
        assertEquals(quiz, glideModel(holder(main, R.id.rvApps, 0).itemView.findViewById(R.id.ivApp)));
        assertEquals(quiz, glideModel(ShadowDialog.getLatestDialog().findViewById(R.id.ivLogo)));

        // Position 0 of Unclassified is Totally Busted, whose image is ep06.jpg.
        PostActivity post = open(main, R.id.rvPosts, 0);
        assertEquals("https://img.content.example/ep06.jpg", glideModel(post.findViewById(R.id.ivPost)));
    }
}
