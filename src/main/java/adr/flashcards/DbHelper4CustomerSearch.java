package adr.flashcards;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The image catalog that GoogleImageSearchAPI reads: image.db with table image(word, url), one row
 * per candidate picture URL of a word. An empty catalog is valid.
 */
public class DbHelper4CustomerSearch extends SQLiteOpenHelper {
    static String DB_NAME = "image.db";

    public DbHelper4CustomerSearch(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table image (word text not null, url text not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Several import threads open the catalog at the same moment, so only one at a time may create
     * it on first use.
     */
    public SQLiteDatabase openDataBase() {
        synchronized (DbHelper4CustomerSearch.class) {
            return getReadableDatabase();
        }
    }
}
