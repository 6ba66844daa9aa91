/*
 * Shows one stored card at a time and lets the user hear its word, check pronunciation through
 * speech recognition, pick a card from the gallery and step to the previous or next card. The
 * current position lives only in the "lastPosCard" preference. Every move writes it there, then
 * asks the display task to redraw from it, and getWord reads Card.idList and Card.id2word through
 * that same position. Settings, category edits and gallery picks come back through
 * onActivityResult, sorted by request code. On a first run, once the window has focus, the default
 * title is imported by a background MyAsyncTask.
 */
package adr.flashcards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The main screen: one card at a time with its picture, position and word. Its buttons speak the
 * word, check its pronunciation, open the gallery and move to the previous or next card. The
 * shown card is the "lastPosCard" preference, which MyAsyncTask.prepare4Card reads.
 */
public class Flashcard extends Activity implements View.OnClickListener {
    /**
     * onActivityResult tells results apart by these request codes. The last two also serve as the
     * options menu item ids, so the four values must stay distinct.
     */
    private static final int REQUEST_RECOGNIZE_SPEECH = 2;
    private static final int REQUEST_GALLERY = 3;
    private static final int REQUEST_CONFIGURATION = 4;
    private static final int REQUEST_EDIT_CATEGORY = 5;

    /**
     * This is the number of recognition candidates to ask for. onCreate loads it from preferences
     * (default 5), and it is replaced when the settings screen returns.
     */
    static int recognitionReqRresults = 5;
    static int recognitionMaxRresults = 10;
    static int length_thumbnail = 0;
    /** The running import; MyAsyncTask.onPostExecute sets it back to null. */
    static MyAsyncTask thread = null;

    /**
     * These voice settings are read from preferences in onCreate. They are applied to the engine
     * before each utterance, not once, so a settings change counts from the next press.
     */
    private TextToSpeech tts;
    private float pitch;
    private float speed;
    private String loc;
    /** Never executed: it only shows the saved card. */
    private MyAsyncTask card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashcard);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        pitch = sp.getFloat("pitch_of_voice", 1.f);
        speed = sp.getFloat("reading_speed", 1.f);
        recognitionReqRresults = sp.getInt("recognitionReqRresults", 5);
        loc = sp.getString("locale", "American English");
        // The engine is created with no init listener; pitch, rate and language are set at each
        // speak instead.
        tts = new TextToSpeech(this, null);

        int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3,
                R.id.imageButton4, R.id.imageButton5};
        // All five buttons share the one onClick switch below, which tells them apart by view id.
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // The display task is built even before any import, so that the reloads in
        // onActivityResult always have a task to call.
        card = new MyAsyncTask(this, this);
        // Cards are loaded only once the default set is marked installed. Otherwise nothing is
        // shown here, and onWindowFocusChanged starts the import.
        if (sp.getInt("isDefaultCardInstalled", 0) != 0) {
            card.map_id2word_and_add_id();
            card.prepare4Card();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // ThreadInsertVocab sizes the pictures by the laid-out screen, so the first import starts
        // once the screen has focus. MyAsyncTask.onPreExecute sets the flag, so it starts once.
        if (hasFocus && PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("isDefaultCardInstalled", 0) == 0) {
            // getDefaultTitle returns a map whose "title" entry names the default category; only
            // that one title is imported.
            importTitles(new Card().getDefaultTitle().get("title").toString());
        }
    }

    /**
     * The task is kept in the static thread field, which stays non-null while the import runs;
     * tests poll it to learn when the import is done.
     */
    private void importTitles(String... titles) {
        thread = new MyAsyncTask(this, this);
        thread.execute(titles);
    }

    /**
     * The value is -1 when no position has been stored yet.
     */
    private int getPosCard() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("lastPosCard", -1);
    }

    /**
     * The stored position becomes a card id through Card.idList, then that id's word through
     * Card.id2word. Both must already have been loaded by map_id2word_and_add_id.
     */
    private String getWord() {
        return Card.id2word.get(Card.idList.get(getPosCard()));
    }

    /**
     * prepare4Card brings the position back into range: past the last card is the first, and
     * before the first stays there.
     */
    private void showCard(int posCard) {
        // The position is written synchronously before prepare4Card runs, because prepare4Card
        // reads it back from preferences.
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
        e.putInt("lastPosCard", posCard);
        e.commit();
        card.prepare4Card();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imageButton1:
            tts.setPitch(pitch);
            tts.setSpeechRate(speed);
            // Any locale setting other than "American English" gets the UK voice.
            tts.setLanguage(loc.equals("American English") ? Locale.US : Locale.UK);
            tts.speak(getWord(), TextToSpeech.QUEUE_FLUSH, null);
            break;
        case R.id.imageButton2:
            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // The recognizer follows the same accent rule as speech: "en-US" for American
                // English, "en-GB" for anything else.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                        loc.equals("American English") ? "en-US" : "en-GB");
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getText(R.string.notice_recognizing));
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, recognitionReqRresults);
                startActivityForResult(intent, REQUEST_RECOGNIZE_SPEECH);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getText(R.string.warning_audio_device), Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.imageButton3:
            Intent intent = new Intent(this, GridList.class);
            // The gallery opens at the current position and returns the chosen one under the same
            // "POSITION" key.
            intent.putExtra("POSITION", getPosCard());
            startActivityForResult(intent, REQUEST_GALLERY);
            break;
        case R.id.imageButton4:
            // Example with three cards at position 0: previous asks for -1, which prepare4Card
            // keeps at the first card.
            showCard(getPosCard() - 1);
            break;
        case R.id.imageButton5:
            // Example with three cards at position 2: next asks for 3, which prepare4Card wraps to
            // the first card.
            showCard(getPosCard() + 1);
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item's id is the request code of the screen it starts.
        menu.add(Menu.NONE, REQUEST_CONFIGURATION, Menu.NONE, R.string.settings);
        menu.add(Menu.NONE, REQUEST_EDIT_CATEGORY, Menu.NONE, R.string.edit_categories);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The category editor is the default target. Only the Settings item replaces it, and it
        // passes the current voice settings along.
        Intent intent = new Intent(this, EditCategory.class);
        if (item.getItemId() == REQUEST_CONFIGURATION) {
            intent = new Intent(this, Configuration.class);
            intent.putExtra("pitch_of_voice", pitch);
            intent.putExtra("reading_speed", speed);
            intent.putExtra("recognitionReqRresults", recognitionReqRresults);
            intent.putExtra("locale", loc);
        }
        // The item id is used as the request code, so onActivityResult sorts the result by the
        // menu item that started the screen.
        startActivityForResult(intent, item.getItemId());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen brings nothing to apply, so every case below assumes data carries its
        // extras.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case REQUEST_RECOGNIZE_SPEECH:
            boolean matched = false;
            // Every candidate is checked, not just the first, and one case-insensitive match is
            // enough. For example, "cap" and "Cat" spoken for "cat" show the match picture.
            for (String result : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)) {
                matched |= result.equalsIgnoreCase(getWord());
            }
            ((ImageView) findViewById(R.id.imageJudgement)).setImageResource(
                    matched ? R.drawable.judge_match : R.drawable.judge_no_match);
            break;
        case REQUEST_GALLERY:
            showCard(data.getIntExtra("POSITION", 0));
            break;
        case REQUEST_CONFIGURATION:
            // The old pitch, speed and result count are kept when the settings screen leaves an
            // extra out.
            pitch = data.getFloatExtra("pitch_of_voice", pitch);
            speed = data.getFloatExtra("reading_speed", speed);
            recognitionReqRresults = data.getIntExtra("recognitionReqRresults", recognitionReqRresults);
            loc = data.getStringExtra("locale");
            break;
        case REQUEST_EDIT_CATEGORY:
            ArrayList<String> titles = data.getStringArrayListExtra("checkedTitleAdd");
            // All newly checked titles go to a single import task as varargs.
            if (titles.size() > 0) {
                importTitles(titles.toArray(new String[titles.size()]));
            } else {
                // Only removals: reload so that the deleted cards are gone from the screen.
                card.map_id2word_and_add_id();
                card.prepare4Card();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine created in onCreate.
        tts.shutdown();
    }
}
