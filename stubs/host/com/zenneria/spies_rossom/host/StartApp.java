// The start command's launcher. Robolectric is the app's host here, as a device would be: this starts
// StarterApplication and SplashActivity with the content server up, and prints what the screen shows.
package com.zenneria.spies_rossom.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.zenneria.spies_rossom.R;
import com.zenneria.spies_rossom.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the splash screen under Robolectric against the local content server, idles the main looper
 * so posted callbacks run, prints what it shows, clicks start, then stops the server in finally.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ContentServer content = ContentServer.startForApp();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ImageButton start = splash.findViewById(R.id.ibStart);
            boolean active = start.getDrawable().getConstantState()
                    == splash.getResources().getDrawable(R.drawable.start).getConstantState();
            System.out.println("== Spies Rossom: splash screen ==");
            System.out.println("message: " + ((android.widget.TextView) splash.findViewById(R.id.tvMessage)).getText());
            System.out.println("toast:   " + ShadowToast.getTextOfLatestToast());
            System.out.println("start button: " + (active ? "start (active)" : "start_inactif (inactive)"));
            System.out.println("reload button: " + (splash.findViewById(R.id.btnReloadDB).getVisibility() == View.VISIBLE ? "visible" : "hidden"));
            start.performClick();
            System.out.println("start clicked, toast: " + ShadowToast.getTextOfLatestToast()
                    + " (" + ShadowToast.shownToastCount() + " toasts shown)");
        } finally {
            content.stop();
        }
    }
}
