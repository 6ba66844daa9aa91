/*
 * Exercises Flashcard on its own: the first-run import of the default title from a local picture
 * server, cancelling that import midway, stepping through cards, speaking, pronunciation judging,
 * gallery picks and the source link. Tests either seed the image catalog and let start() give the
 * window focus, so the import runs, or store cards with Fixture.cards, so the screen shows them at
 * once. Results of started screens are fed back through receiveResult, as the system would deliver
 * them.
 */
package adr.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class FlashcardTest {

    @SuppressWarnings("unchecked")
    private static List<String> defaultWords() {
        // The "word" entry of getDefaultTitle holds the default title's words.
        return (List<String>) new Card().getDefaultTitle().get("word");
    }

    private static Flashcard start() {
        // Window focus is what starts the first import when no default cards are installed.
        return Robolectric.buildActivity(Flashcard.class).setup().windowFocusChanged(true).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the stored card rows, opening and closing its own connection on each call so it can
     * be polled.
     */
    private static long storedCards() {
        SQLiteDatabase db = new MyDatabaseHelper(Fixture.context()).getReadableDatabase();
        long n = DatabaseUtils.queryNumEntries(db, "flash_cards");
        db.close();
        return n;
    }

    @Test
    public void firstStartImportsDefault() throws Exception {
        String base = Fixture.startServer();
        List<String> words = defaultWords();
        for (int i = 0; i < words.size(); i++) {
            // The sources alternate between PNG and JPEG, while the stored picture is checked
            // under a .jpg name either way.
            Fixture.catalog(words.get(i), base + words.get(i) + (i % 2 == 0 ? ".png" : ".jpg"));
        }
        Flashcard activity = start();
        Fixture.await(() -> Flashcard.thread == null);

        // The 27 default words are stored, and the first card is shown.
        assertEquals("1/27", text(activity, R.id.textView1));
        String word = text(activity, R.id.textView2);
        assertTrue(words.contains(word));
        assertTrue(new File(activity.getDir("image", 0), word + ".jpg").length() > 0);
        SQLiteDatabase db = new MyDatabaseHelper(activity).getReadableDatabase();
        Cursor c = db.rawQuery("select urlImage from flash_cards where vocabulary = ?", new String[]{word});
        c.moveToFirst();
        // The stored source is the catalog URL, ending in either .png or .jpg.
        assertTrue(c.getString(0).startsWith(base + word + "."));
        c.close();
    }

    @Test
    public void cancellingTheImportKeepsTheCardsStoredSoFar() throws Exception {
        String base = Fixture.startServer();
        List<String> words = defaultWords();
        for (int i = 0; i < words.size(); i++) {
            // The first batch of five threads is served at once, the later ones wait at the gate.
            Fixture.catalog(words.get(i), base + words.get(i) + (i < 5 ? "" : "-slow") + ".png");
        }
        // With the gate closed, any request path containing "slow" blocks in the server until
        // countDown.
        Fixture.gate = new CountDownLatch(1);
        try {
            Flashcard activity = start();
            // The task is captured now, before the static field can be cleared.
            MyAsyncTask task = Flashcard.thread;
            // Five stored rows mean the first batch has finished while the rest are held at the
            // gate.
            Fixture.await(() -> storedCards() == 5);
            // Backing out of the progress dialog cancels the import.
            ShadowDialog.getLatestDialog().onBackPressed();
            Fixture.await(() -> task.isCancelled());
            // Releases the held requests so that the running batch can end.
            Fixture.gate.countDown();
            Fixture.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);

            // The first batch stays and is shown; no batch starts after the running one.
            int shown = Card.idList.size();
            // At least the first five cards are kept. At most one more batch of five was running,
            // so no more than ten rows can exist.
            assertTrue(shown >= 5);
            assertEquals("1/" + shown, text(activity, R.id.textView1));
            assertTrue(storedCards() <= 10);
        } finally {
            // The gate is opened even when an assertion fails, so server threads are not left
            // blocked for later tests.
            Fixture.gate.countDown();
        }
    }

    @Test
    public void previousAndNextMoveThroughTheCards() {
        Fixture.cards(101, "Default", "cat", "dog", "fish");
        Flashcard activity = start();
        assertEquals("1/3", text(activity, R.id.textView1));
        assertEquals("cat", text(activity, R.id.textView2));

        activity.findViewById(R.id.imageButton5).performClick();
        assertEquals("2/3", text(activity, R.id.textView1));
        assertEquals("dog", text(activity, R.id.textView2));
        activity.findViewById(R.id.imageButton4).performClick();
        activity.findViewById(R.id.imageButton4).performClick();
        assertEquals("1/3", text(activity, R.id.textView1));
        // Trace: from the first card, two presses of previous stay at position 0. Three presses of
        // next go to 1, then 2, then wrap to 0, so "1/3" is shown.
        activity.findViewById(R.id.imageButton4).performClick();
        activity.findViewById(R.id.imageButton4).performClick();
        activity.findViewById(R.id.imageButton5).performClick();
        activity.findViewById(R.id.imageButton5).performClick();
        activity.findViewById(R.id.imageButton5).performClick();
        assertEquals("1/3", text(activity, R.id.textView1));
    }

    @Test
    public void speakSaysTheWordWithTheAccent() {
        Fixture.cards(101, "Default", "cat", "dog");
        // The locale is saved before start, so onCreate reads the British accent.
        PreferenceManager.getDefaultSharedPreferences(Fixture.context()).edit()
                .putString("locale", "British English").commit();
        Flashcard activity = start();
        // Moving to dog first shows that the current card's word is spoken, not the first card's.
        activity.findViewById(R.id.imageButton5).performClick();
        activity.findViewById(R.id.imageButton1).performClick();

        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("dog", tts.getLastSpokenText());
        assertEquals(Locale.UK, tts.getCurrentLanguage());
    }

    /**
     * Judges one recognition round on the single card "cat" and returns the resource id of the
     * picture that is shown.
     */
    private static int judge(String... candidates) {
        Fixture.cards(101, "Default", "cat");
        Flashcard activity = start();
        activity.findViewById(R.id.imageButton2).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals("en-US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // 5 is the default value of recognitionReqRresults.
        assertEquals(5, request.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList(candidates)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        ImageView judgement = (ImageView) activity.findViewById(R.id.imageJudgement);
        // getCreatedFromResId reports which drawable resource was set on the view.
        return shadowOf(judgement.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pronunciationMatchesIgnoringCase() {
        assertEquals(R.drawable.judge_match, judge("cap", "Cat"));
    }

    @Test
    public void pronunciationWithoutMatch() {
        assertEquals(R.drawable.judge_no_match, judge("cap", "cut"));
    }

    @Test
    public void galleryPickBecomesTheShownCard() {
        Fixture.cards(101, "Default", "cat", "dog", "fish");
        Flashcard activity = start();
        // Moves to position 1 (dog), so the gallery is opened at 1.
        activity.findViewById(R.id.imageButton5).performClick();
        activity.findViewById(R.id.imageButton3).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, request.getIntExtra("POSITION", -1));

        GridList gallery = Robolectric.buildActivity(GridList.class, request).setup()
                .windowFocusChanged(true).get();
        // Thumbnail buttons count from 0 within a page, so imageButton2 on the first page picks
        // position 2, which is fish.
        gallery.findViewById(R.id.imageButton2).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(gallery).getResultCode(),
                shadowOf(gallery).getResultIntent());
        assertEquals("3/3", text(activity, R.id.textView1));
        assertEquals("fish", text(activity, R.id.textView2));
    }

    @Test
    public void sourceLinkOpensTheStoredUrl() {
        Fixture.cards(101, "Default", "cat");
        Flashcard activity = start();
        // textView3 is the source link of the current card.
        activity.findViewById(R.id.textView3).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/cat", browser.getDataString());
    }
}
