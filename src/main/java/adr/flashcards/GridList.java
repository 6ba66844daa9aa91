/*
 * Activity that shows one page of up to 16 card thumbnails and returns the tapped card's index to
 * its caller. The page is a list of indexes into Card.idList, built by Card.getWord_for_gallery
 * from the start position passed as POSITION. The same list decides which images load, which
 * buttons are enabled and what each click returns. Arrow buttons shift the start by 16, clamped,
 * and rebuild the page in place. Thumbnail size is derived once from the table height and kept in
 * the static Flashcard.length_thumbnail.
 */
package adr.flashcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;

public class GridList extends Activity{

    public String TAG = this.getClass().getSimpleName();
    public Card wl;


    /**
     * Page size; must equal the number of ids in R_id_imageButton, which every button loop
     * indexes.
     */
    public int maxRayout = 16;
    private int[] R_id_imageButton = {
            R.id.imageButton0,
            R.id.imageButton1,
            R.id.imageButton2,
            R.id.imageButton3,
            R.id.imageButton4,
            R.id.imageButton5,
            R.id.imageButton6,
            R.id.imageButton7,
            R.id.imageButton8,
            R.id.imageButton9,
            R.id.imageButton10,
            R.id.imageButton11,
            R.id.imageButton12,
            R.id.imageButton13,
            R.id.imageButton14,
            R.id.imageButton15};

    ImageButton imageButton_arrow_left = null;
    ImageButton imageButton_arrow_right = null;
    private int posCard;
    List<Integer> gallery;
    Bitmap bitmapImageIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // タイトルを設定する
        setTitle(getText(R.string.app_name));
        Log.v(TAG, "onCreate()");
        // Strict Mode
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        setContentView(R.layout.grid_list);

        /* 変数設定 */
        posCard  = getIntent().getIntExtra("POSITION", 0);
        wl = new Card();
        gallery = wl.getWord_for_gallery(posCard); //表示対象画像のindexリストを作成

        setClickListenerMovePage();
        resetTouchEvent(gallery);
        setOnClickEvent(gallery);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        //画像スケールを取得
        if(Flashcard.length_thumbnail == 0){
            TableLayout tlgl = (TableLayout)findViewById(R.id.tableLayoutGridList);
            tlgl.getWidth();
            int h_GridList = tlgl.getHeight();
            Flashcard.length_thumbnail = (int) (((h_GridList/(6-2) )) *1.0f);
        }

        // Runs on every focus change, gain or loss, reloading the current page's images.
        setGallery(gallery);
    }
    //setGallery
    public void setGallery(List<Integer> gallery){
        //ImageButton設定
        Log.v(TAG, "setGallery() : gallery: " + ArrayUtils.toString(gallery));
        // gallery may hold at most 16 entries, one per button id; slot i shows the card at gallery
        // index i.
        for(int i=0; i<=gallery.size()-1; i++){
            Log.v(TAG, "setGallery() : i: " + i);
            // gallery holds indexes into Card.idList; id2word turns the id into the vocabulary
            // that names the image file in the private image directory.
            String vocab = Card.id2word.get(Card.idList.get(gallery.get(i)));
            ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
            String THUMBNAIL_PATH = getDir("image", Context.MODE_PRIVATE).getAbsolutePath() + "/";
            String file = THUMBNAIL_PATH + vocab + ".jpg";
            //画像ファイルからbitmapに読み込む
            bitmapImageIcon = BitmapFactory.decodeFile(file);
            // A missing or unreadable thumbnail decodes to null, and the slot stays blank.
            if (bitmapImageIcon == null) continue;

            Log.i(TAG, "Org.ThumbnailSize(w): " + bitmapImageIcon.getWidth());   //w
            Log.i(TAG, "Org.ThumbnailSize(h): " + bitmapImageIcon.getHeight());   //h
            Bitmap b = calcImageScale(bitmapImageIcon);
            Log.i(TAG, "ResizedThumbnailSize(w): " + b.getWidth()); //w
            Log.i(TAG, "ResizedThumbnailSize(h): " + b.getHeight());//h
            image.setImageBitmap(b);
        }
    }

    /**
     * Integer-step variant: each side is divided by the thumbnail length and truncated, and the
     * larger quotient divides both sides. Example: 640x480 with length 200 gives 3 and 2, scale 3,
     * result 213x160.
     */
    public Bitmap calcImageScale2 (Bitmap bitmapImageIcon){
        //他機種対応
        //サムネイルサイズを自動調整画面表示
        Bitmap b = bitmapImageIcon;

        Log.i(TAG, "ThumbnailOriginailSize(w)" + String.valueOf(b.getWidth()));   //w
        Log.i(TAG, "ThumbnailOriginailSize(h)" + String.valueOf(b.getHeight()));   //h

        int s_w =(int)( (float)b.getWidth() / (float) Flashcard.length_thumbnail);
        int s_h = (int)( (float)b.getHeight() / (float) Flashcard.length_thumbnail);
        int scale = Math.max(s_w, s_h);
        Log.i(TAG, "ThumbnailScaleSize(h)" + scale);   //h

        //ImageView表示サイズ
        int new_w = b.getWidth() / scale;
        int new_h = b.getHeight() / scale ;
        Log.d(TAG, "ThumbnailResizedSize(new_w) " + String.valueOf(new_w));
        Log.d(TAG, "ThumbnailResizedSize(new_h) " + String.valueOf(new_h));

        b = Bitmap.createScaledBitmap(bitmapImageIcon, new_w, new_h, false);
        Log.i(TAG, "ThumbnailResizedSize(w)" + b.getWidth());   //w
        Log.i(TAG, "ThumbnailResizedSize(h)" + b.getHeight());   //h
        return b;
    }

    //画像をボタンの大きさにする

    public Bitmap calcImageScale (Bitmap image){

        // Scale is the larger side's ratio to the thumbnail length, so the bigger side ends at 90%
        // of that length with the aspect ratio kept; images with scale up to 1 are returned as
        // they are, never enlarged. Example: 640x480 with length 200 gives scale 3.2 and a 180x135
        // result.
        float scale_x = (float) image.getWidth() / Flashcard.length_thumbnail;
        float scale_y = (float) image.getHeight() / Flashcard.length_thumbnail;
        float scale = Math.max(scale_x, scale_y);
        if(scale>1){
            int new_x = (int)((float) image.getWidth() / scale * 0.9f);
            int new_y = (int)((float) image.getHeight() / scale * 0.9f);
            Log.v(TAG, "Size_new_x = " +  String.valueOf(new_x));
            Log.v(TAG, "Size_new_y = " +  String.valueOf(new_y));
            image = Bitmap.createScaledBitmap(image, new_x, new_y, false);
            Log.i(TAG, "ResizedSize " + image.getWidth());   //w
            Log.i(TAG, "ResizedSize " + image.getHeight());   //h
        }
        return image;
    }



    /**
     * Enables buttons 0 to size-1 and disables the rest, re-enabling first because an earlier,
     * shorter page may have disabled them. Example: 5 entries leave buttons 5 to 15 disabled.
     */
    public void resetTouchEvent(List<Integer> gallery){
        Log.v(TAG, "resetTouchEvent() : gallery.size(): " + gallery.size());
        for(int i=0; i<maxRayout; i++){
            ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
            image.setEnabled(true);
            if(i>gallery.size()-1){
                image.setEnabled(false);
            }
        }
    }
    /**
     * Each enabled button returns gallery.get(i), an index into Card.idList, as POSITION and
     * closes the activity; buttons beyond the list may keep an older listener but stay disabled.
     */
    public void setOnClickEvent(List<Integer> gallery){
        //setOnClickEvent
        for(int i=0; i<=gallery.size()-1; i++){
            ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
            Log.v(TAG, "setOnClickEvent() i: " + i);
            // Final copy of the loop index so the anonymous listener can capture it.
            final int ii = i;
            image.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    Log.v(TAG, "clicked pos: " + gallery.get(ii));
                    bundle.putInt("POSITION", gallery.get(ii));
                    data.putExtras(bundle);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
        }
    }
    public void setClickListenerMovePage(){

        // << ボタン
        if(imageButton_arrow_left == null)
            imageButton_arrow_left = (ImageButton)findViewById(R.id.imageButton_arrow_left);

        imageButton_arrow_left.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Moving back clamps at 0: start 10 goes to 0, start 40 goes to 24.
                if(posCard-maxRayout<0){
                    posCard = 0;
                }
                else{
                    posCard = posCard - maxRayout;
                }
                createIntentGalleryPage(posCard);
            }
        });
        // >> ボタン
        if(imageButton_arrow_right == null)
            imageButton_arrow_right = (ImageButton)findViewById(R.id.imageButton_arrow_right);

        imageButton_arrow_right.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Moving forward stops at the last card index: with 40 cards, start 32 would
                // become 48, so it becomes 39 instead.
                if(Card.idList.size()-1 < posCard + maxRayout){
                    posCard = Card.idList.size()-1;
                }
                else{
                    posCard = posCard + maxRayout;
                }
                createIntentGalleryPage(posCard);
            }
        });
    }
    /**
     * Clearing comes first so slots the new page leaves empty show the placeholder; images,
     * enabled state and listeners are then redone for the new list, and the gallery field is
     * updated so a later focus change reloads this page.
     */
    private void createIntentGalleryPage(int posCard) {
        gallery = wl.getWord_for_gallery(posCard);
        Log.v(TAG, "createIntentGalleryPage() gallery size: " + gallery.size());
        clearImageButton();
        setGallery(gallery);
        resetTouchEvent(gallery);
        setOnClickEvent(gallery);
    }

    /**
     * Puts the white placeholder into all 16 slots, whatever the current page holds.
     */
    public void clearImageButton(){
        for(int i=0; i<=maxRayout-1; i++){
            ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
            image.setImageResource(R.drawable.white_64x64);
        }
    }
}
