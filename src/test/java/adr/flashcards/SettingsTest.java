/*
 * Tests the settings screen on its own and through Flashcard. The menu sends the current voice
 * settings, and the seek bars and accent spinner change them. After saving, both the preferences
 * and Flashcard's next recognition request reflect the new values. The other tests use the
 * screen's own speak, clear and recognition-test buttons, feeding candidates back by receiveResult
 * and reading the toast it shows.
 */
package adr.flashcards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Picks the options menu item with this title, as a tap on it does. */
    static Intent menu(Flashcard activity, String title) {
        // A fresh RoboMenu is filled by the activity's own onCreateOptionsMenu, so the titles come
        // from the real string resources.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Selecting the item starts its screen for a result, and the started intent is
                // read back below.
                activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void settingsRoundTrip() {
        Fixture.cards(101, "Default", "cat");
        Flashcard activity = Robolectric.buildActivity(Flashcard.class).setup().get();
        Intent request = menu(activity, "Settings");
        assertEquals(1.f, request.getFloatExtra("pitch_of_voice", 0), 0);
        assertEquals("American English", request.getStringExtra("locale"));

        Configuration settings = Robolectric.buildActivity(Configuration.class, request).setup().get();
        ((SeekBar) settings.findViewById(R.id.pitch_id)).setProgress(75);
        ((SeekBar) settings.findViewById(R.id.recognition_results)).setProgress(2);
        // The real selection lays out the chosen entry's view, which the listener reads.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((Spinner) settings.findViewById(R.id.locale)).setSelection(1);
        // Lets the posted selection callback run.
        shadowOf(Looper.getMainLooper()).idle();
        // The property is cleared so that only this test uses the real spinner selection.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Picking the accent already switches the preview voice to the UK locale.
        assertEquals(Locale.UK, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
        settings.findViewById(R.id.saveBtn).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Pitch bar progress 75 is saved as 1.2, and results bar progress 2 as 7 results.
        assertEquals(1.2f, sp.getFloat("pitch_of_voice", 0), 0.001f);
        assertEquals(7, sp.getInt("recognitionReqRresults", 0));
        assertEquals("British English", sp.getString("locale", null));
        // Flashcard has taken in the returned values, so its next recognition request uses the new
        // accent and count.
        activity.findViewById(R.id.imageButton2).performClick();
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("en-GB", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(7, recognizer.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
    }

    @Test
    public void speakSaysTheTypedTextAndClearEmptiesIt() {
        Configuration settings = Robolectric.buildActivity(Configuration.class).setup().get();
        EditText input = (EditText) settings.findViewById(R.id.input_text_id);
        input.setText("hello");
        settings.findViewById(R.id.speak_button_id).performClick();
        assertEquals("hello", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        settings.findViewById(R.id.clear_button_id).performClick();
        assertEquals("", input.getText().toString());
    }

    /**
     * Runs one recognition-test round with these candidates and returns the text of the toast that
     * follows.
     */
    private static String test(Configuration settings, String... candidates) {
        settings.findViewById(R.id.test_button_id).performClick();
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList(candidates)));
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, result);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void testJudgesTheTypedText() {
        // The screen is started with a required count of 6 under the same extra Flashcard sends.
        Intent intent = new Intent().putExtra("recognitionReqRresults", 6);
        Configuration settings = Robolectric.buildActivity(Configuration.class, intent).setup().get();
        ((EditText) settings.findViewById(R.id.input_text_id)).setText("Cat");

        // "Cat" typed against the candidate "cat" matches, ignoring case.
        assertEquals("Matched!", test(settings, "cap", "cat"));
        // Only the required count, 6, of candidates is examined and listed.
        assertEquals("a, b, c, d, e, f", test(settings, "a", "b", "c", "d", "e", "f", "cat"));
    }
}
