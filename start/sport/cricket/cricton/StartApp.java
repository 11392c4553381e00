package sport.cricket.cricton;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * SplashActivity. Waits for the home's list, prints what the screen shows and writes
 * target/screenshot.png.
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
            RecyclerView list = home.findViewById(R.id.rvNews);
            Feed.idleUntil(() -> list.getChildCount() > 0);
            View screen = home.getWindow().getDecorView();
            for (String text : Feed.texts(screen)) {
                System.out.println(text);
            }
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
