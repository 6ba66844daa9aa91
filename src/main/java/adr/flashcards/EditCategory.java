/*
 * Screen that lets the user tick which categories from the JSON list in Card.dataJson should exist
 * in the local word_category table. On creation it first brings the database in line with that
 * JSON: stored titles are rewritten by id, and each category id queued in Card.removeCategory_id
 * is purged along with its cards. An image file is purged too when no other category holds the
 * word. It then lists the JSON titles minus the queued ones and pre-checks those already stored.
 * Saving compares the ticks with that starting set, deletes unticked categories at once, and
 * returns the newly ticked titles to the caller as the activity result.
 */
package adr.flashcards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;
import net.arnx.jsonic.JSONException;

import org.apache.commons.lang.ArrayUtils;

public class EditCategory extends Activity implements View.OnClickListener{
    
    String TAG = "EditCategory";
    /**
     * Static, so the list and its title array are shared by every instance of this activity; title
     * must be filled before setItemChecked4Category runs, since both index the same array.
     */
    static ListView listView;
    static String[]title;
    View btn1;
    ArrayList<String> checkedTitleDefault; //編集前のカテゴリ
    ArrayList<String> checkedTitleSave;  //編集後のカテゴリ保存用
    ArrayList<String> checkedTitleAdd; //追加対象カテゴリ
    ArrayList<String> uncheckedTileRemove; //削除対象
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        setContentView(R.layout.category);
        // Runs before the list is built so that setItemChecked4Category counts rows in a table
        // that already has pending removals and title changes applied.
        syncCategory();
                
        //resource
        listView =(ListView)findViewById(R.id.ListView);
        title = getTitleCategory();
        // Adapter positions follow the order of title, which lets setItemChecked4Category and
        // onSaveButton map between a list position and a category title.
        listView.setAdapter(new ArrayAdapter(
            this, android.R.layout.simple_list_item_multiple_choice, title));
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE); //複数選択設定
        setItemChecked4Category(listView);
        
        //タップした時の処理
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            }
        });     
        
        btn1 = findViewById(R.id.button1);
        btn1.setOnClickListener(this);
        
        //チュートリアル
        showTips4TapCategory();
    }
    
    /**
     * カテゴリーテーブルと単語テーブル・画像ファイルを同期させる
     */
    private void syncCategory() throws JSONException, NumberFormatException{
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(EditCategory.this);
        // Both sync steps below update and delete through this one handle, which is closed only
        // after the deletions have finished.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        
        /* 更新レコードを判別する
         *  - カテゴリー名が変更された場合は更新する
         */
        syncCatergoryTile(db);
        
        /* 削除レコードを判別する
         *  - カテゴリーに登録された英単語が他のカテゴリーにもレコードが存在する場合はレコード削除
         *  - 英単語をキーに一意に追加された英単語が存在する場合は
         *     - カテゴリーテーブルおよび単語テーブルのレコードを削除する
         *     - 添付画像ファイル削除
         */
        syncCatetoryTableAndFile(db, Card.removeCategory_id);
        db.close();
    }
 
    /**
     * Compares each stored category row with every JSON entry and, for the entry with the same id,
     * writes the JSON title into word_category; rows with no matching id are left alone and JSON
     * entries without a row are never inserted. The work is rows times entries, with each id
     * parsed afresh on every pass.
     */
    private void syncCatergoryTile(SQLiteDatabase db) throws JSONException, NumberFormatException{
        List<?> deData = (List<?>) JSON.decode(Card.dataJson);
        /* *************************************************************
         * 1) update Category title
         * *************************************************************/
        String sql = "select id, title from word_category ";
        Log.v(TAG, "sql: " + sql);
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        // Walks the cursor by its count rather than by moveToNext's return value; an empty table
        // gives a count of 0 and skips the loop.
        for (int i = 0; i < c.getCount(); i++) {
            for (int j = 0; j < deData.size(); j++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) deData.get(j);
                // parseInt on the string form of the decoded value throws NumberFormatException
                // for non-integer text, which the method declares.
                int id = Integer.parseInt(m.get("id").toString());
                String title = m.get("title").toString();
                if(c.getInt(0) == id){
                    if(c.getString(1) != title){
                        ContentValues cv = new ContentValues();
                        cv.put("title", title);
                        // The where clause is built from the parsed int, so only digits reach the
                        // SQL text.
                        db.update("word_category", cv, "id = " + id, null); 
                    }
                }
            }
            c.moveToNext();
        }
        c.close();
        Log.v(TAG, "syncCategory() finish: update title");
    }
    
    /**
     * For each queued id: if word_category still has that row, deletes it, then removes the
     * category's flash_cards rows word by word. Before each removal it counts rows with the same
     * vocabulary in other categories; only when that count is 0 are the word's image and thumbnail
     * files deleted. Ids without a category row are skipped, so their flash_cards rows stay.
     * Example: removing category 3 while apple is also in category 5 gives a count of 1, so only
     * the category-3 row goes and apple.jpg stays.
     */
    private void syncCatetoryTableAndFile(SQLiteDatabase db, List<Integer> removeCategory_id){
        for(int i=0; i<removeCategory_id.size(); i++){
            /* 削除レコードが存在するかどうかを確認 */
            String sql2 = "select count(*) from word_category where id=" + removeCategory_id.get(i);
            Log.v(TAG, "sql2: " + sql2);
            Cursor c2 = db.rawQuery(sql2, null);
            c2.moveToFirst();
            // count(*) always returns exactly one row, so moveToFirst and getInt(0) read 0 when
            // the id is absent.
            int exist_record = c2.getInt(0);
            Log.v(TAG, "削除レコード存在有無: " + exist_record);
            c2.close();
            
            /* ***************************************************************************************************
             * 削除レコードが存在する場合は英単語を消すかどうかを判断
             * 
             * Case1: 単語の重複が存在する場合(他のカテゴリーにも同じ単語が存在する場合)
             *      - カテゴリーテーブルのレコード削除
             *      - 単語テーブルの当該カテゴリーのレコード削除
             * Case2: 単語の重複が存在しない場合
             *      - カテゴリーテーブルのレコード削除
             *      - 単語テーブルのレコード削除
             *      - 当該単語の画像ファイルを削除
             * ***********************************************************************************************/
            if(exist_record > 0){
                Log.v(TAG, "削除対象カテゴリーID: " + removeCategory_id.get(i));
                // カテゴリーテーブルの削除
                int ret_word_category = db.delete("word_category", "id=" + removeCategory_id.get(i), null);
                Log.v(TAG, "syncCatetoryTableAndFile() 削除レコード数(word_category): " + ret_word_category);
                
                // カテゴリーに登録された単語を確認
                String sql3 = "select vocabulary from flash_cards where category_id=" + removeCategory_id.get(i);
                Log.v(TAG, "sql3: " + sql3);                
                Cursor c3 = db.rawQuery(sql3, null);
                c3.moveToFirst();
                for(int cnt=0; cnt<c3.getCount(); cnt++){
                    boolean exist_word_duplicate = false;
                    String word = c3.getString(0);
                    // The vocabulary is bound as a parameter, while the category id, an Integer,
                    // is concatenated into the text.
                    String sql4 = "select count(*) from flash_cards where vocabulary=?" + " AND category_id<>" + removeCategory_id.get(i);
                    Log.v(TAG, "sql4: " + sql4);
                    Cursor c4 = db.rawQuery(sql4, new String[]{String.valueOf(word)});
                    c4.moveToFirst();
                    int exist = c4.getInt(0);
                    c4.close();
                    Log.v(TAG, "単語("+ word + ")の重複有無: " + exist);
                    
                    if(exist > 0){
                        exist_word_duplicate = true;    //単語が重複しているので、画像ファイルは削除しない
                    }
                    
                    //単語テーブルの削除
                    int ret_flash_cards = db.delete("flash_cards", "vocabulary=?" + " AND category_id=" + removeCategory_id.get(i), new String[]{String.valueOf(word)});
                    Log.v(TAG, "syncCatetoryTableAndFile() " + word + "の" + "削除レコード数(flash_cards): " + ret_flash_cards);
                    
                    //画像ファイルの削除(単語に重複が無ければ)
                    if(exist_word_duplicate == false){
                        Log.v(TAG, "syncCatetoryTableAndFile() 画像ファイルを削除します");
                        //画像原本
                        File imageFile = new File(getDir("image", Context.MODE_PRIVATE).getAbsolutePath() + "/" + word +".jpg");
                        imageFile.delete();
                        
                        //サムネイル
                        File imageFile_t = new File(getDir("thumbnail", Context.MODE_PRIVATE).getAbsolutePath() + "/" + word +".jpg");
                        imageFile_t.delete();
                    }
                    c3.moveToNext();
                }
                c3.close();
            }
        }
    }
    
    /**
     * カテゴリーテーブルに登録済みのカテゴリーを編集モード開始前にチェックする
     */
    private void setItemChecked4Category(ListView listView){
        Log.v(TAG, "setItemChecked4Category()");
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(EditCategory.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        
        checkedTitleDefault = new ArrayList<String>(); //編集前のカテゴリー選択
                
        // Position i in the list equals index i in title, so a title with at least one
        // word_category row checks the item at that position; checkedTitleDefault is rebuilt on
        // each call and becomes the baseline that onSaveButton compares against.
        for(int i=0; i<title.length; i++){
            String sql = "select count(word_category.title) from word_category where word_category.title = ?";
            Log.v(TAG, "sql: " + sql);
            Cursor c = db.rawQuery(sql, new String[]{title[i]});
            c.moveToFirst();
            int count = c.getInt(0);
            Log.v(TAG, "setItemChecked4Category() " + title[i] + " is " + count + " record");
            if(count > 0){
                listView.setItemChecked(i, true);               
                checkedTitleDefault.add(title[i]);
            }
            Log.v(TAG, "setItemChecked4Category() checkedTitleDefault: " + ArrayUtils.toString(checkedTitleDefault));
            c.close();
        }
        db.close();
    }
    
    /**
     * カテゴリーを取得する
     */
    public String[] getTitleCategory(){
    	Log.v(TAG, "getTitleCategory()");

        // Keeps the JSON order; each entry needs both id and title keys because toString is called
        // on both, and duplicate titles stay as separate list items.
        List<?> category = (List<?>) JSON.decode(Card.dataJson);

        ArrayList<String> titleArray = new ArrayList<String>();
        for(int i=0; i<category.size(); i++){
        	@SuppressWarnings("unchecked")
        	Map<String, Object> m = (Map<String, Object>) category.get(i);
            String str = m.get("title").toString();
            int id = Integer.parseInt(m.get("id").toString());
            //削除予定のカテゴリ名は表示しない
            if(!Card.removeCategory_id.contains(id)){
                titleArray.add(str);
            }
        }
        return titleArray.toArray(new String[titleArray.size()]);
    }
       
    @Override
    public void onPause(){
        // The lifecycle overrides from here on only call super and log.
        super.onPause();
        Log.v(TAG, "onPause()");
    }
    
    @Override
    public void onStop(){
        super.onStop();
        Log.v(TAG, "onStop()");
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.v(TAG, "onDestroy()");
    }
    
    /**
     * Turns the ticks into two lists. Titles checked at start but now unticked are mapped to ids
     * and deleted immediately via syncCatetoryTableAndFile. Newly ticked titles go into
     * checkedTitleAdd for onClick to return. Example: start [A, B], now [B, C] gives removal [A]
     * and addition [C]; B, ticked both times, is untouched.
     */
    private void onSaveButton(){
        //選択されたリストの要素を取得
        checkedTitleSave = new ArrayList<String>();
        // The sparse array can hold false entries for items that were ticked and then unticked,
        // hence the valueAt test below.
        SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
        if (checkedItems != null) {
            for (int i = 0; i < checkedItems.size(); i++) {
                if (checkedItems.valueAt(i) == true) {
                    // keyAt gives the adapter position, which maps back to the displayed title.
                    String checkedValue = listView.getAdapter().getItem(checkedItems.keyAt(i)).toString();
                    Log.i(TAG, checkedValue + " was selected");
                    checkedTitleSave.add(checkedValue);
                }
            }
        }       
        
        Log.v(TAG, "onSaveButton() checkedTileSave" + ArrayUtils.toString(checkedTitleSave));
        Log.v(TAG, "onSaveButton() checkedTitleDefault" + ArrayUtils.toString(checkedTitleDefault));

        //削除対象カテゴリーの特定
        uncheckedTileRemove = (ArrayList<String>)checkedTitleDefault.clone();
        uncheckedTileRemove.removeAll(checkedTitleSave);
        Log.v(TAG, "onSaveButton() 削除対象カテゴリー" + ArrayUtils.toString(uncheckedTileRemove));
        
        List<Integer> removeCategory_id = new ArrayList<Integer>();
        List<?> category = (List<?>) JSON.decode(Card.dataJson);
			
        // Every JSON entry whose title equals a removed title adds its id, so two entries sharing
        // one title both get deleted.
        for(int i=0; i<uncheckedTileRemove.size(); i++){
            for(int j=0; j<category.size(); j++){
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) category.get(j);
                String title = m.get("title").toString();
                int id = Integer.parseInt(m.get("id").toString());
                Log.v(TAG, "onSaveButton() uncheckedTileRemove: " + uncheckedTileRemove.get(i) + "<-->title: " + title);
                if(uncheckedTileRemove.get(i).equals(title)){
                    Log.v(TAG, "onSaveButton() 一致");
                    removeCategory_id.add(id);
                }
            }       
        }       
        Log.v(TAG, "onSaveButton() 削除対象カテゴリーID" + ArrayUtils.toString(removeCategory_id));
        
        //対象カテゴリーを削除
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(EditCategory.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        syncCatetoryTableAndFile(db, removeCategory_id); //カテゴリーテーブルの削除
        db.close();
        
        // Cloned before removeAll for the same reason: checkedTitleSave must stay unchanged.
        checkedTitleAdd = (ArrayList<String>)checkedTitleSave.clone(); //追加対象カテゴリー
        checkedTitleAdd.removeAll(checkedTitleDefault);
        Log.v(TAG, "onSaveButton() 追加対象カテゴリー" + ArrayUtils.toString(checkedTitleAdd));
    }
    
    @Override
    public void onClick(View v){
        if(v.getId() == btn1.getId()){
            Log.v(TAG, "onClick()");
            // onSaveButton must run first because it fills checkedTitleAdd, which would otherwise
            // still be null when put into the bundle.
            onSaveButton();//削除処理

            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("checkedTitleAdd", checkedTitleAdd); //追加するカテゴリーをfinish前に渡す
            data.putExtras(bundle);
            // The caller gets RESULT_OK with the added titles under the key checkedTitleAdd;
            // deletions have already been written by then.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onResume(){
        super.onResume();               
        Log.v(TAG, "onResume()");
    }
    
    @Override
    public void onRestart(){
        super.onRestart();
        Log.v(TAG, "onRestart()");
    }
    
    @Override
    public void onStart(){
        super.onStart();
        Log.v(TAG, "onStart()");
    }
        
    /**
     * ORs flag into the noTips bitmask kept in default shared preferences, so earlier bits
     * survive; e.g. a stored 1 with flag 2 becomes 3. commit writes synchronously before
     * returning.
     */
    protected void editPref4Tips(int flag){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int bit = sp.getInt("noTips", 0);
        bit = bit | flag;
        SharedPreferences.Editor e = sp.edit();
        e.putInt("noTips", bit);
        e.commit();
    }
    
    private void showTips4TapCategory(){
        Log.v(TAG, "showTips4TapCategory()");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int bit = sp.getInt("noTips", 0);
        // Bit 2 marks this tip as dismissed for good; other bits are ignored here.
        if((bit & 2) != 2){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.tips);
            alertDialogBuilder.setMessage(R.string.descTapCategory);
            // Only this button sets the bit; OK or a back-key cancel lets the tip appear again
            // next time.
            alertDialogBuilder.setNegativeButton(R.string.noShowDialog, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {    
                    Log.v(TAG, "showTips4EditCategory() which" + which);   
                    //ビットをセットする (次回起動時にチュートリアルのダイアログ表示なし)
                    editPref4Tips(2);
                }
            });
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {                        
                    Log.v(TAG, "showTips4TapCategory() which" + which);
                }
            });
            alertDialogBuilder.setCancelable(true);         
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false); //ダイアログ外でのタッチを無効にする
            alertDialog.show();
        }
    }
}
