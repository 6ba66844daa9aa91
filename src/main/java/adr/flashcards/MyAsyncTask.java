/*
 * Installs the chosen word categories from the bundled JSON card data into SQLite on a background
 * thread, then rebuilds the in-memory card list and redraws the flashcard screen. onPreExecute
 * shows a cancellable progress dialog and records whether default cards were installed before.
 * doInBackground creates each matching category and starts up to five ThreadInsertVocab threads
 * per batch to store its words, reporting a percentage after each batch. onPostExecute and
 * onCancelled both reload Card.idList and Card.id2word from active rows, restore the saved card
 * position, and update the text, image, link and buttons. The tips dialog appears only on the
 * first install.
 */
package adr.flashcards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;
import net.arnx.jsonic.JSONException;

import org.apache.commons.lang.ArrayUtils;

/**
 * Takes category titles as parameters, reports integer percentages, and also listens for the
 * progress dialog being cancelled so that it can stop the task.
 */
public class MyAsyncTask extends AsyncTask<String, Integer, Long>  implements DialogInterface.OnCancelListener {
    final String TAG = "MyAsyncTask";  
    /**
     * Created in onPreExecute and used by onProgressUpdate, onPostExecute and onCancelled, so it
     * exists before any of them run.
     */
    ProgressDialog dialog ;
    Context context;
    Activity m_Activity;
    Card card ;
    MyDatabaseHelper dbHelper;
    /**
     * Static, and set from preferences before the stored flag is changed to 1, so it is 0 only
     * during the first install; that value decides whether the tips dialog is shown.
     */
    public static int isDefaultCardInstalled ;
    /**
     * Index into Card.idList of the card on screen; -1 means there is no card to show.
     */
    int posCard = -1;

     public MyAsyncTask(Context context,Activity m_Activity) {
         
        this.context = context;
        this.m_Activity = m_Activity;
        card = new Card();
        
        dbHelper = new MyDatabaseHelper(this.context);
    }
    @Override
    protected void onPreExecute() {
        Log.v(TAG,"onPreExecute");
        
        //ProgressDialog設定 
        dialog = new ProgressDialog(context);
        dialog.setTitle(R.string.please_wait);
        dialog.setMessage(m_Activity.getText(R.string.load_word_data));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(this);
        dialog.setMax(100);
        dialog.setProgress(0);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The old value must be read before the write below, so that later steps still see this as
        // the first run.
        isDefaultCardInstalled = sp.getInt("isDefaultCardInstalled", 0);

        if (isDefaultCardInstalled == 0){
            SharedPreferences.Editor e = sp.edit();
            e.putInt("isDefaultCardInstalled", 1);
            e.commit();
        }
    }

    @Override
    protected Long doInBackground(String... params) {
        Log.v(TAG,"doInBackground()");
        addWords(params);
        // The returned value is only logged by onPostExecute.
        return 123L;
        
    }
    private void addWords(String... params) throws JSONException, NumberFormatException {
        // JSONIC decodes the data into a list of maps, each with "title", "id" and a "word" list.
        List<?> deData = JSON.decode(Card.dataJson);
        // Gives the denominator for the percentage published below.
        int totalNumWords = getTotalNumWords(deData,params);
        Log.v(TAG,"addWords()<-doInBackground() totalNumWords: " + totalNumWords);
        int numbRegisteredWords = 0;
        
        //iteration of selected titles
        for (int i=0;i < params.length;i++) {
            // Cancellation is checked at each loop level, so a cancel stops work before the next
            // title, category entry or batch of words.
            if(isCancelled()){
                Log.v(TAG,"addWords() Cancelled!");
                break;
            }
            //iteration of all titles
            for (int i2 = 0;i2 < deData.size(); i2++) {
                if(isCancelled()){
                    Log.v(TAG,"addWords() Cancelled!");
                    break;
                }
                Map<String, Object> m = (Map<String, Object>) deData.get(i2);
                // Every data entry whose title matches a requested title is installed, and its
                // category row is inserted first.
                if (m.get("title").toString().equals(params[i])) {
                    ArrayList<String> words = (ArrayList<String>) m.get("word");
                    int category_id = Integer.parseInt(m.get("id").toString());
                    //カテゴリー新規作成 
                    insertCategory(category_id,m.get("title").toString());
                    
                    // Words are stored in batches of at most five threads, and each batch is
                    // joined before the next one starts. For example, 12 words run as batches of
                    // 5, 5 and 2.
                    int maxThread = 5;
                    ThreadInsertVocab threads[] = new ThreadInsertVocab[maxThread];

                    Log.v(TAG,"addWords() words.size() "+words.size()          + " " +       m.get("title").toString());
                    int iWordLoop = 0;
                    while (iWordLoop < words.size()) {
                        if(isCancelled()){
                            Log.v(TAG,"addWords() Cancelled!");
                            break;
                        }
                        for (int iTh = 0;iTh < maxThread ; iTh++) {
                            
                            Log.v(TAG,"addWords() iWordLoop "+iWordLoop);
                            // The threads array is reused across batches, so in a short final
                            // batch the slots after the new threads still hold finished threads
                            // from the batch before.
                            threads[iTh] = new ThreadInsertVocab(words.get(iWordLoop).toString(),category_id,context,m_Activity);
                            threads[iTh].start();
                            iWordLoop ++;
                            numbRegisteredWords ++;
                            // Stops starting threads once the last word has been handed out, which
                            // leaves the batch short.
                            if (iWordLoop > words.size() - 1) {
                                Log.w(TAG,"addWords() iWordLoop 処理を抜けます。");
                                break;
                            }
                        }

                        Log.v(TAG,"addWords() threads.length"+threads.length);
                        // Progress is published once for each non-null slot, always with the same
                        // count. For example, 5 of 12 words gives 5/12 = 0.4167, and the ceiling
                        // of 41.67 is 42 percent.
                        for(int iThAlive = 0; iThAlive < threads.length; iThAlive++) {
                            try {
                                if(threads[iThAlive] == null){
                                    Log.v(TAG, "addWords() スレッド" + iThAlive + " null");
                                }else{
                                    if ( threads[iThAlive].isAlive() ) {
                                        // Waits until the thread has stored its word, so the card
                                        // list is rebuilt with every word. After a cancel it waits
                                        // at most 5 s per thread.
                                        threads[iThAlive].join(isCancelled() ? 5000 : 0) ;
                                        Log.v(TAG, "addWords() スレッド" + iThAlive + "終了待ち");
                                    }
                                    Log.v(TAG,"addWords() 進捗" + numbRegisteredWords   + "/" + totalNumWords);
                                    float rate = (float)numbRegisteredWords/(float)totalNumWords;
                                    // Math.ceil()は小数点以下を切り上げる
                                    int percent = (int)Math.ceil(rate*100);
                                    publishProgress(percent);
                                }
                            } catch (InterruptedException e) {
                                // An interrupt from cancel(true) ends this wait early. The loop
                                // goes on, and the next isCancelled check stops the work.
                                System.out.println(e);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Counts the slots that hold a thread which is still running; empty slots are skipped.
     */
    private int getTotalActiveThread(ThreadInsertVocab threads[]) {

        int totalActiveThread = 0;
        
        for (int i = 0; i < threads.length; i++) {
            if (threads[i] != null  && threads[i].isAlive()) {
                totalActiveThread ++;
            }
        }

        return totalActiveThread ;
    }

    /**
     * Adds up the word counts of the first data entry that matches each requested title. A title
     * that is requested twice is counted twice, and a title with no match adds nothing.
     */
    private int getTotalNumWords(List<?> deData ,String... params) {
        int totalNumWords = 0;

        for (int i=0;i < params.length;i++) {
            for (int i2 = 0;i2 < deData.size(); i2++) {
                Map<String, Object> m = (Map<String, Object>) deData.get(i2);
                
                Log.v(TAG,"getDefaultTitle() m.get(\"title\").toString(): "  +  m.get("title").toString());
                if (m.get("title").toString().equals(params[i])) {
                    ArrayList<String> words = (ArrayList<String>) m.get("word");
                    totalNumWords += words.size();
                    break;
                }
            }
        }
        
        return totalNumWords;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.v(TAG,"onProgressUpdate - " + values[0]);
        // Runs on the UI thread. The value is a percentage in the range set by setMax(100).
        dialog.setProgress(values[0]);
    }
    
    @Override
    protected void onCancelled() {
        Log.v(TAG,"onCancelled");
        // Refreshes the screen in the same way as onPostExecute, so the words stored before the
        // cancel still appear.
        map_id2word_and_add_id();
        dialog.dismiss();
        
        // 画像表示 
        prepare4Card();
        
        //初回のみ表示する。
        if (isDefaultCardInstalled == 0) showTips4EditCategory();

        cancel(false);
      }
    /**
     * ORs a flag bit into the stored "noTips" mask. For example, a stored 2 with flag 1 becomes 3,
     * and bits that are already set stay set.
     */
    protected void editPref4Tips(int flag) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int bit = sp.getInt("noTips", 0);
        bit |= flag;
        SharedPreferences.Editor e = sp.edit();
        e.putInt("noTips", bit);
        e.commit();
    }

    private void showTips4EditCategory() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Activity );
        alertDialogBuilder.setTitle(R.string.tips);
        alertDialogBuilder.setMessage(R.string.descEditCategory);

        alertDialogBuilder.setNegativeButton(
                R.string.noShowDialog,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.v(TAG,"showTips4EditCategory() which" + which);
                        // Bit 1 records that the user chose not to see this tip again.
                        editPref4Tips(1);
                        Log.v(TAG,"showTips4EditCategory() isDefaultCardInstalled" + isDefaultCardInstalled);
                    }
                });
        alertDialogBuilder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.v(TAG,"showTips4EditCategory() which" + which);
                        
                    }
                }
                );


        alertDialogBuilder.setCancelable(true);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }
    

    @Override
    public void onPostExecute(Long result) {
        Log.v(TAG,"onPostExecute() result " + result);
        // The card list must be rebuilt before prepare4Card, because getLastPosCard checks the
        // saved position against Card.idList.size().
        map_id2word_and_add_id();
        dialog.dismiss();
        
        // 画像表示 
        prepare4Card();
        
        //初回のみ表示する。
        if (isDefaultCardInstalled == 0) 
            showTips4EditCategory();

        Log.v(TAG, "onPostExecute() Card.id2word " + ArrayUtils.toString(Card.id2word));
        Log.v(TAG,"onCreate() ArrayUtils(Card.idList): " + ArrayUtils.toString(Card.idList));
        // Clears the static Flashcard.thread reference now that the task has finished.
        Flashcard.thread = null;

    }

    public void prepare4Card() {
        Log.v(TAG, "prepare4Card() ");
        // Must run first, because updateTextIndicator, setImage and visibility all read posCard.
        posCard = getLastPosCard();
        Log.v(TAG, "prepare4Card() getLastPosCard(): " + posCard);
    
        updateTextIndicator();
        
        String word  = null;
        // Turns the position into a card id and then into its word. The word stays null when there
        // are no cards.
        if (posCard != -1) word= Card.id2word.get(Card.idList.get(posCard));
        setImage(word);
        setLinkReference(word);
        
        visibility();
    }

    public void visibility() {
        Log.v(TAG, "visibility()");
        Log.v(TAG, "visibility() posCard: " + posCard );
        int VISIBILITY = View.VISIBLE;
        // With no card to show, the five navigation and action buttons are hidden.
        if (posCard == -1) VISIBILITY = View.INVISIBLE;
        View btn4 = m_Activity.findViewById(R.id.imageButton4);
        btn4.setVisibility(VISIBILITY);
        View btn3 = m_Activity.findViewById(R.id.imageButton3);
        btn3.setVisibility(VISIBILITY);
        View btn5 = m_Activity.findViewById(R.id.imageButton5);
        btn5.setVisibility(VISIBILITY);
        View btn1 = m_Activity.findViewById(R.id.imageButton1);
        btn1.setVisibility(VISIBILITY);
        View btn2 = m_Activity.findViewById(R.id.imageButton2);
        btn2.setVisibility(VISIBILITY);
    }

    public void setImage(String vocab) {
        Log.v(TAG, "setImage(): posCard-> " + posCard + " Card.idList.size()-> " + Card.idList.size());
        Log.v(TAG, "Word of retrieving image: " + vocab );
        Bitmap bitmap = null;
        // With no word, the no_image.gif bundled in assets is shown. If that file cannot be
        // opened, the stream is null and nothing is decoded.
        if(vocab == null){
            InputStream is = null;
             try {
                 is = context.getResources().getAssets().open("no_image.gif"); 
             }catch (IOException e){
                 e.printStackTrace();
             }
            bitmap = BitmapFactory.decodeStream(is);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // Images are stored as <word>.jpg in the app's private "image" directory. decodeFile
            // returns null when the file is missing or cannot be read, so the ImageView is then
            // cleared.
            String file = context.getDir("image",Context.MODE_PRIVATE).getAbsolutePath() + "/" + vocab + ".jpg";
            Log.v(TAG,"setimage() file: " + file);
            bitmap  = BitmapFactory.decodeFile(file);           
        }
        ImageView iv1 = (ImageView)m_Activity.findViewById(R.id.imageView1);
        iv1.setImageBitmap(bitmap);
    }
    
    public void setLinkReference(String word) {
        Log.v(TAG, "setLinkReference()  参照画像URLのクエリ " + word);
        String url;
        if (word == null) {
            // Without a word, the link falls back to a fixed web address.
            url = "http://www.google.com";
        } else {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Reads the stored image URL for the word, using the first matching row.
            String sql = "select urlImage from flash_cards where vocabulary = ?;";
            Cursor c = db.rawQuery(sql, new String[]{word});
            c.moveToFirst();
            if (c.getCount() == 0) {
                Log.v(TAG, "setLinkReference() テーブル中に単語が見つかりません。");
            }
            url = c.getString(0);
    
            c.close();
            db.close();
        }
        
        TextView tv3 = (TextView)m_Activity.findViewById(R.id.textView3);
        // A final copy is needed so the anonymous click listener can capture the URL.
        final String s = url;
        tv3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                startActivity(browserIntent);
            }
        });
    }

    protected void startActivity(Intent browserIntent) {
        m_Activity.startActivity(browserIntent);
    }
    /**
     * Restores the saved card position and keeps it in range. With no saved value and at least one
     * card it gives 0; with no cards it gives -1; a saved 7 with 5 cards gives 0; a saved -1 with
     * cards gives 0. The result is saved again.
     */
    private int getLastPosCard() {
        Log.v(TAG,"getLastPosCard()");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int posCard = sp.getInt("lastPosCard", -1);
        Log.v(TAG,"getLastPosCard() Card.idList.size:" + Card.idList.size());
        Log.v(TAG,"getLastPosCard() contains(\"lastPosCard\"):" + sp.contains("lastPosCard"));
        if (sp.contains("lastPosCard") == false && Card.idList.size() > 0 ) { // 初回実行の場合
            posCard = 0;
        } else if(Card.idList.size()==0){
            posCard = -1;
        } else if (posCard > (Card.idList.size()-1)) { // 保存位置が語彙数を超えている場合。
            posCard = 0;
        } else if (posCard == -1 && Card.idList.size() > 0) {
            posCard = 0;
        } 
        editLastPosCard(posCard);
        Log.v(TAG,"getLastPosCard() posCard: " + posCard);
        return posCard;
    }

    public void updateTextIndicator() {
        Log.v(TAG, "updateTextIndicator(): posCard-> " + posCard + " Card.idList.size()-> " + Card.idList.size());
        tv2 = (TextView) m_Activity.findViewById(R.id.textView2);
        String vocab = "";
        if (posCard != -1) { // 単語が無い時は -1 になる
            vocab = Card.id2word.get(Card.idList.get(posCard));
            
        }
    
        tv2.setText(vocab);
        tv1 = (TextView) m_Activity.findViewById(R.id.textView1);
    
        // Shows a 1-based position over the total, for example "3/10" for position 2 of 10 cards,
        // and "0/10" or "0/0" when posCard is -1.
        tv1.setText(String.valueOf(posCard + 1) + "/" + String.valueOf(Card.idList.size()));
    
    }
    
    /**
     * This field is separate from the local variable of the same name in addWords.
     */
    public int iWordLoop = 0;
    TextView tv1 = null;
    TextView tv2 = null;
    private void editLastPosCard(int posCard) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = sp.edit();
        e.putInt("lastPosCard", posCard);
        e.commit();
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        Log.v(TAG,"onCancel() Dialog onCancell... calling cancel(true)");
        cancel(true);
    }
    
    /**
     * Downloads an image in two passes. The first decodes only the bounds to get the size, and the
     * second opens a new stream and decodes a subsampled bitmap. The result is scaled down to fit
     * the display, and null is returned on failure.
     */
    public Bitmap getImageOnTheNet(String urlParam) {
        Log.v(TAG,"getImageOnTheNet()");
        Bitmap image = null;
        try {
            URL url = new URL(urlParam);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21");
            connection.connect();
            InputStream is = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//必ずtrueに
            image = BitmapFactory.decodeStream(is,null,options);
            is.close();
            
            int maxLength = Math.max(options.outHeight, options.outWidth); //長い辺を取得する。
            if(maxLength > 1000) { // This source is seriously large. Calcurate sample size and resample.
                // Subsamples so that the longer side comes out near 1000 pixels or less. For
                // example, a longest side of 2500 gives ceil(2.5) = 3.
                int inSS = (int)Math.ceil(maxLength/1000.0f);
                Log.v(TAG,"getImageOnTheNet() inSampleSize: "+inSS);
                options.inSampleSize = inSS;
            }
            
            if (image != null) {
                image.recycle();
                image = null;
            }

            options.inJustDecodeBounds = false;//fullスケールのイメージ取得に
            is = url.openStream();
            image = BitmapFactory.decodeStream(is,null,options);
            is.close();
            connection.disconnect();
            
            if (image == null) {
                return null;
            }

        }catch (MalformedURLException e){
            e.printStackTrace();
        }catch (IOException e) {
            
            // Memory figures are logged in kilobytes to help explain failed downloads or decodes.
            Runtime runtime = Runtime.getRuntime();
            Log.v(TAG,"onCreate() totalMemory[KB] = " + (int)(runtime.totalMemory()/1024));
            Log.v(TAG,"onCreate() freeMemory[KB] = " + (int)(runtime.freeMemory()/1024));
            Log.v(TAG,"onCreate() usedMemory[KB] = " + (int)((runtime.totalMemory()-runtime.freeMemory())/1024));
            Log.v(TAG,"onCreate() maxMemory[KB] = " + (int)(runtime.maxMemory()/1024));
            e.printStackTrace();
        }

        if (image == null) {
            return null;
        }

        DisplayMetrics metrics = new DisplayMetrics();

        m_Activity.getWindowManager().getDefaultDisplay().getMetrics(metrics); //DisplayMetricsのheightPixelsはナビゲーションバーは含まない。
        Log.v(TAG,"getImageOnTheNet() before image.getWidth() = " + String.valueOf(image.getWidth()));
        Log.v(TAG,"getImageOnTheNet() before image.getHeight() = " + String.valueOf(image.getHeight()));

        if ( metrics != null) {
            float s_x,s_y,scale;
            s_x = (float)image.getWidth()/metrics.widthPixels ;
            s_y = (float)image.getHeight()/metrics.heightPixels ;

            // The larger ratio keeps the aspect ratio while fitting both sides. For example, a
            // 1440x900 image on a 720x1280 screen gives ratios 2.0 and 0.70, so it is scaled by 2
            // to 720x450.
            scale = Math.max(s_x,s_y);

            // Images that already fit are returned without scaling, and they are never enlarged.
            if (scale > 1.0f) {
                int new_x = (int)(image.getWidth()/scale);
                int new_y = (int)(image.getHeight()/scale);
                Log.v(TAG,"new_x = " + String.valueOf(new_x));
                Log.v(TAG,"new_y = " + String.valueOf(new_y));
                image = Bitmap.createScaledBitmap(image, new_x, new_y, false);
                Log.i(TAG,"getImageOnTheNet() after image.getWidth() = " + String.valueOf(image.getWidth()));
                Log.i(TAG,"getImageOnTheNet() after image.getHeight() = " + String.valueOf(image.getHeight()));
            }
        }

        return image;
    }

    public void insertDefaultCategory() {
        // Takes the category id and title from the map returned by Card.getDefaultTitle().
        Map<String, Object> c = card.getDefaultTitle();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues val = new ContentValues();
        val.put("id",Integer.parseInt(c.get("id").toString()));
        val.put("title",c.get("title").toString());
        db.insert("word_category",null,val);
        db.close();
    }

    public void insertCategory(int id , String title) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues val = new ContentValues();
        val.put("id",id);
        val.put("title",title);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row is rejected, so
        // inserting an id that already exists leaves the current row in place.
        db.insert("word_category",null,val);
        db.close();
    }
    /**
     * Rebuilds Card.idList and Card.id2word together from the active cards only, in the order the
     * query returns them. Both are cleared first so that rows from earlier calls do not remain.
     */
    public void map_id2word_and_add_id() {

        Log.v(TAG,"map_id2word_and_add_id()");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Card.idList.clear();
        Card.id2word.clear();
        String sql = "select id, vocabulary "
                + " from flash_cards "
                + " where isActive = 1"
                + ";";
        
        Cursor c = db.rawQuery(sql, null);
        int _id = c.getColumnIndex("id");
        int _vocab = c.getColumnIndex("vocabulary");
        
        while (c.moveToNext()) {
            int id = c.getInt(_id);
            String vocab = c.getString(_vocab); 
            Card.id2word.put(id,vocab);
            Log.v(TAG,"map_id2word_and_add_id() mapped:" + id + " -> "+ vocab);
            Card.idList.add(id);
        }
        Log.v(TAG,"map_id2word_and_add_id() mapped: getCount()-> "+c.getCount());
        c.close();
        db.close();
        
    
    
    }

    /*
     * 本当のスクリーンサイズを取得する
     */
    @SuppressLint("NewApi")
    private Point getRealSize() {
        Display display = m_Activity.getWindowManager().getDefaultDisplay();
        Point real = new Point(0, 0);

        // Picks the way to read the full screen size by API level: getRealSize from 17 on, the
        // hidden raw-size methods by reflection from 13 to 16, and plain getWidth/getHeight on
        // older levels. If reflection fails, the point stays (0, 0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(real);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            try {
                Method getRawW = Display.class.getMethod("getRawWidth");
                Method getRawH = Display.class.getMethod("getRawHeight");
                int realWidth = (Integer) getRawW.invoke(display);
                int realHeight = (Integer) getRawH.invoke(display);
                real.set(realWidth, realHeight);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            int width = display.getWidth();
            int height = display.getHeight();
            real.set(width, height);
        }
        
        return real;
    }

    /**
     * The method must be synchronized, because wait() needs the monitor of this object. An
     * interrupt is swallowed and the method simply returns early.
     */
    public synchronized void sleep(long msec)
    {
      try{
          wait(msec);
      }
      catch(InterruptedException e) { }
    }
    
    
}
