/*
 * Checks Card's data paths and the database upgrade under Robolectric: the report Card.main
 * prints, the gallery's 16-per-page slicing at its edges, and MyDatabaseHelper seeding the
 * category table when it opens a version 1 database.
 */
package adr.flashcards;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Runs Card.main with standard output captured as UTF-8 and returns what was printed. The
     * finally block restores the real stream even if main throws, so later tests still print
     * normally.
     */
    private static String main(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Card.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    @Test
    public void cardMainChecksTheData() throws Exception {
        // Category 116 holds no repeated word.
        assertEquals("重複リスト...", main());
        // Only the first 16 characters of the dumpWords output for category 116 are compared: the
        // opening bracket and its first words.
        assertEquals("[led, lack, lamb", main("dumpWords", "116").substring(0, 16));
    }

    /**
     * Fills id2word with ids 1 to count, mapped to the words w0 onward; the gallery tests only
     * depend on how many entries there are.
     */
    private static void cards(int count) {
        Card.id2word.clear();
        for (int i = 0; i < count; i++) Card.id2word.put(i + 1, "w" + i);
    }

    @Test
    public void galleryPageAtItsEdges() {
        Card card = new Card();
        cards(40);
        // Pages hold 16 entries. Position 15 gives indexes 0 to 15, position 16 starts the next
        // page at 16 through 31, and position 39 of 40 gives the short last page 32 to 39.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), card.getWord_for_gallery(15));
        assertEquals(16, (int) card.getWord_for_gallery(16).get(0));
        assertEquals(31, (int) card.getWord_for_gallery(16).get(15));
        assertEquals(Arrays.asList(32, 33, 34, 35, 36, 37, 38, 39), card.getWord_for_gallery(39));
        cards(48);
        // With 48 cards the last page, 32 to 47, is full.
        assertEquals(16, card.getWord_for_gallery(47).size());
        cards(0);
        // With no cards, the page is empty rather than an error.
        assertEquals(Collections.emptyList(), card.getWord_for_gallery(0));
    }

    @Test
    public void upgradeFromVersion1SeedsDefault() {
        // Builds a bare version 1 database by hand, so that opening it through the helper runs
        // onUpgrade from version 1.
        SQLiteDatabase v1 = Fixture.context().openOrCreateDatabase(MyDatabaseHelper.DB_NAME, 0, null);
        v1.execSQL("create table flash_cards (id integer primary key autoincrement not null, vocabulary text not null)");
        v1.setVersion(1);
        v1.close();
        SQLiteDatabase db = new MyDatabaseHelper(Fixture.context()).getWritableDatabase();
        Cursor c = db.rawQuery("select id, title from word_category", null);
        c.moveToFirst();
        assertEquals(1, c.getCount());
        // The seeded Default category gets id 101, the same id the other tests use for Default.
        assertEquals(101, c.getInt(0));
        assertEquals("Default", c.getString(1));
        c.close();
        // A later version changes nothing.
        new MyDatabaseHelper(Fixture.context()).onUpgrade(db, 2, 5);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "word_category"));
    }
}
