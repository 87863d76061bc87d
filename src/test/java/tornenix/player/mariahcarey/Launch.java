/*
 * Everything runs on Robolectric's paused main looper, so simulated time moves only when the test
 * idles it. The screenshot and the row dump both depend on the layout that three simulated seconds
 * produce. Rows are read from the outer RecyclerView, the first child of materialLeanBack. Each
 * row's texts are gathered by a depth-first walk of its views.
 */
package tornenix.player.mariahcarey;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, with Robolectric as its host: `mvn -q test -Dtest=Launch` runs MainActivity,
 * waits out the splash, prints each row of the screen and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs the splash's timed work; drawing before it would capture the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View decor = activity.getWindow().getDecorView();
        // Uses the decor's laid-out size; a width or height of zero makes createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView rows = (RecyclerView) activity.materialLeanBack.getChildAt(0);
        for (int row = 0; row < rows.getAdapter().getItemCount(); row++) {
            // Rows off screen have no holder, so each row is scrolled into view and the looper
            // idled to lay it out before its holder is looked up.
            rows.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(texts(rows.findViewHolderForAdapterPosition(row).itemView, new StringBuilder()));
        }
    }

    /** The texts a row shows, in order: its title, then its cells' names. */
    private static StringBuilder texts(View view, StringBuilder line) {
        if (view instanceof TextView) {
            // A separator goes only between texts. Example: a title "Pop" with cells "A" and "B"
            // gives "Pop | A | B".
            line.append(line.length() == 0 ? "" : " | ").append(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
        return line;
    }
}
