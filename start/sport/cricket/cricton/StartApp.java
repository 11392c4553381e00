package sport.cricket.cricton;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import feed.FeedServer;

/**
 * Starts the app the way a device would, with Robolectric as its host: the feed stand-in, then
 * SplashActivity. Waits for the home's first section, the LIVE matches, prints what the screen
 * shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        FeedServer feed = Feed.start();
        try {
            SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ViewPager pager = home.findViewById(R.id.viewpager);
            Feed.idleUntil(() -> {
                View live = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
                return live != null && ((RecyclerView) live.findViewById(R.id.rvMiniScore)).getChildCount() > 0;
            });
            // The pager keeps the next tab's page beside the LIVE one, off the screen: its texts are left out.
            View live = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            for (View part : new View[]{home.findViewById(R.id.tabLayout), live, home.findViewById(R.id.navigation)}) {
                for (String text : Feed.texts(part)) {
                    System.out.println(text);
                }
            }
            View screen = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            feed.stop();
        }
    }
}
