/*
 * Creates and upgrades the SQLite file that holds flashcards and their categories. onCreate builds
 * both tables empty, and onUpgrade adds the category table with a "Default" row for very old
 * databases.
 */
package adr.flashcards;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDatabaseHelper extends SQLiteOpenHelper {
    static String DB_NAME = "player.db";
    String TAG = "MyDatabaseHelper";
    public MyDatabaseHelper(Context context) {

        // Schema version 5; opening a file with a lower version calls onUpgrade.
        super(context, DB_NAME, null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.v(TAG,"Create flash_cards table");
        
        // Card ids are generated by the database. Readers in MyAsyncTask select only rows with
        // isActive = 1 and look up urlImage by vocabulary.
        db.execSQL("create table flash_cards "
                + "(id  integer primary key autoincrement not null, "
                + "vocabulary text not null, "
                + "urlImage text default null, "
                + "isComplete  integer default null, "
                + "isActive integer default null, "
                + "category_id integer default 0"
                + " )"
                );
        
        // Category ids are not generated here: each caller supplies them, for example the ids
        // taken from the JSON card data.
        String sql2 = "create table word_category "
                + "(id integer primary key not null,"
                + "title text not null)";
        
        db.execSQL(sql2);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // A database older than version 2 gets word_category and category 101 "Default". Any
        // later version already has them, so nothing changes.
        if (oldVersion < 2) {
            String sql2 = "create table word_category "
                    + "(id integer primary key not null,"
                    + "title text not null)";
            
            db.execSQL(sql2);
            ContentValues val = new ContentValues();
            val.put("id",101);
            val.put("title","Default");

            db.insert("word_category",null,val);
        }

    }

}
