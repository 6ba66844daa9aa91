/*
 * Looks up image URLs for a word in the image table of the database opened through
 * DbHelper4CustomerSearch, without any network call. requestImageSearch returns one map per
 * matching row, holding the URL under unescapedUrl, and closes cursor and database before
 * returning.
 */
package adr.flashcards;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoogleImageSearchAPI {

	Context context;
	Activity m_Activity;
	
    SQLiteDatabase db;
    DbHelper4CustomerSearch dbHelper4CustomSearch;
	
    private String url = null;
	String TAG = "GoogleImageSearchAPI";
	public GoogleImageSearchAPI(Context context, Activity activity){
		this.context = context;
		this.m_Activity = activity;
	}

	public ArrayList<Map<String, String>> requestImageSearch(String key) {
	    ArrayList<Map<String, String>> listData = new ArrayList<Map<String, String>>();
	    // Doubling single quotes keeps the word inside the quoted SQL literal built below, e.g.
	    // it's becomes it''s.
	    String word = key.replaceAll("'", "''");
	    dbHelper4CustomSearch = new DbHelper4CustomerSearch(m_Activity);
	    try {
	        //データベースを開く
	        db = dbHelper4CustomSearch.openDataBase();
	    } catch (SQLException e) {
	        e.printStackTrace();
	        // A database that fails to open gives an empty list, the same result as a word with no
	        // rows.
	        return listData;
	    }
	    String sql = "select word, url from image  where word='" + word + "'";
	    Cursor c = db.rawQuery(sql, null);
	    while(c.moveToNext()) {
	        String url = c.getString(c.getColumnIndex("url"));
	        HashMap<String, String> map = new HashMap<String, String>();
	        map.put("unescapedUrl", url);
            listData.add(map);
	    }
	    c.close();
        db.close();
	    return listData;
	}
}
