/*
 * Drives the category editor end to end from Flashcard's options menu: titles are toggled in the
 * list, saved, and the editor's result is handed back to Flashcard as the system would. Adding a
 * title is checked against a local picture server and image catalog, waiting for the background
 * import to clear Flashcard.thread. Removing one is checked against the stored rows and the
 * picture files. The last test checks that the editor's tip dialog stays away once it is dismissed
 * with its negative button.
 */
package adr.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.arnx.jsonic.JSON;

@RunWith(RobolectricTestRunner.class)
public class EditCategoryTest {

    /** Opens Edit categories from the menu, toggles the titles and saves, as a user does. */
    private static void edit(Flashcard activity, String... toggle) {
        // menu returns the intent it started, and that intent is reused as the request when the
        // result is passed back.
        Intent request = SettingsTest.menu(activity, "Edit categories");
        EditCategory edit = Robolectric.buildActivity(EditCategory.class, request).setup().get();
        ListView list = (ListView) edit.findViewById(R.id.ListView);
        for (String title : toggle) {
            for (int i = 0; i < list.getCount(); i++) {
                // Clicking a row whose text matches toggles that title's check.
                if (list.getItemAtPosition(i).equals(title)) list.performItemClick(null, i, i);
            }
        }
        // button1 is the editor's save button.
        edit.findViewById(R.id.button1).performClick();
        // receiveResult routes the editor's own result code and intent into
        // Flashcard.onActivityResult.
        shadowOf(activity).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static String position(Flashcard activity) {
        return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addingATitleImportsItsWords() throws Exception {
        String base = Fixture.startServer();
        // Every word of the "A drink" category in Card.dataJson gets a catalog row pointing to a
        // JPEG on the local server, so the import can fetch a picture for each word.
        for (Object category : (List<?>) JSON.decode(Card.dataJson)) {
            Map<String, Object> m = (Map<String, Object>) category;
            if (m.get("title").equals("A drink")) {
                for (Object word : (List<?>) m.get("word")) Fixture.catalog(word.toString(), base + word + ".jpg");
            }
        }
        // Marking Default as installed keeps Flashcard from running its own first import.
        Fixture.cards(101, "Default", "cat");
        Flashcard activity = Robolectric.buildActivity(Flashcard.class).setup().get();
        edit(activity, "A drink");
        // Polls until the import task has cleared the static field.
        Fixture.await(() -> Flashcard.thread == null);

        // The one Default card plus the words of "A drink" gives 16 cards.
        assertEquals("1/16", position(activity));
        assertTrue(Card.id2word.containsValue("tomato juice"));
    }

    @Test
    public void removingATitleDeletesItsCardsAndPictures() throws Exception {
        // dog belongs to both categories, so its picture must survive the removal while bear's
        // picture goes.
        Fixture.cards(101, "Default", "cat", "dog");
        Fixture.cards(102, "Animal", "dog", "bear");
        File images = Fixture.context().getDir("image", 0);
        for (String word : new String[]{"cat", "dog", "bear"}) {
            assertTrue(new File(images, word + ".jpg").createNewFile());
        }
        Flashcard activity = Robolectric.buildActivity(Flashcard.class).setup().get();
        // There are four card rows, with dog counted once per category.
        assertEquals("1/4", position(activity));
        edit(activity, "Animal");

        // Only Default's cat and dog remain.
        assertEquals("1/2", position(activity));
        assertFalse(new File(images, "bear.jpg").exists());
        assertTrue(new File(images, "dog.jpg").exists());
        SQLiteDatabase db = new MyDatabaseHelper(activity).getReadableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "flash_cards", "category_id = 102"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "word_category", "id = 102"));
    }

    @Test
    public void tipIsHiddenForGoodByItsButton() {
        Robolectric.buildActivity(EditCategory.class).setup();
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the choice that stops the tip from showing again.
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the posted click handling before the dialog record is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        Robolectric.buildActivity(EditCategory.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
