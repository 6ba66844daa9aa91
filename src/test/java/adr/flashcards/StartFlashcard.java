package adr.flashcards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric plays the Android host. It launches Flashcard, lets the first
 * import finish and prints what the screen shows. The plain test command leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlashcard {

    @Test
    public void start() throws InterruptedException {
        Flashcard activity = Robolectric.buildActivity(Flashcard.class).setup().windowFocusChanged(true).get();
        while (Flashcard.thread != null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("Flashcard shows card "
                + ((TextView) activity.findViewById(R.id.textView1)).getText() + ": "
                + ((TextView) activity.findViewById(R.id.textView2)).getText());
    }
}
