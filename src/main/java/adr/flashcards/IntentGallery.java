/*
 * Shows a page of up to sixteen word thumbnails as image buttons, starting from a card position
 * passed in the launching intent, and hands the tapped card's position back to the caller as the
 * activity result. createIntentGalleryPage rebuilds a page in a fixed order: measure the display,
 * derive the icon size, blank every button, load thumbnails, disable unused buttons, then attach
 * click handlers. The arrow buttons move the shared posCard by one page and rebuild.
 * bitmapImageIcon is reused for each thumbnail in turn and shrunk in place by calcImageScale.
 */
package adr.flashcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;

public class IntentGallery extends Activity {

	Bitmap bitmapImageIcon;
	public int posCard;
	public Card wl;
	/**
	 * Page size, equal to the sixteen button ids below, so every loop over maxRayout stays inside
	 * R_id_imageButton.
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
			R.id.imageButton15, 
	};
	float iconWidth = 0;
	float iconHeight = 0;
	float displayScale = 0;
	float iconScale = 0;
	String refferedToWord = null;
	String TAG = "IntentGallery";

	ImageButton imageButton_arrow_left = null;
	ImageButton imageButton_arrow_right = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.gallery);
        
        Intent intent = getIntent();
        // Without a POSITION extra the gallery starts at card 0.
        posCard = intent.getIntExtra("POSITION", 0);
        Log.v(TAG, "onCreate() : posCard: " + posCard);
        wl = new Card();
        createIntentGalleryPage(posCard);
        setClickListenerMovePage();

	}

	private void createIntentGalleryPage(int posCard){
		// The returned values are indexes into Card.idList, and there must be at most sixteen of
		// them, one per button.
		List<Integer> gallery = wl.getWord_for_gallery(posCard);
        
		Log.v(TAG, "createIntentGalleryPage() gallery size: " + gallery.size());
        // Must run before setIconScale, which reads displayScale.
        setDisplaySize();
        setIconScale();
        resetImageButtonLayout();
        clearImageButton();
        setGallery(gallery);
        resetTouchEvent(gallery);
        setOnClickEvent(gallery);
	}
	public int getMaxRayout(){
		return maxRayout;
	}
	public void setClickListenerMovePage() {

		if(imageButton_arrow_left == null){
			imageButton_arrow_left = (ImageButton) findViewById(R.id.imageButton_arrow_left);
		}
		imageButton_arrow_left.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v){
				// Steps back one page and clamps at 0, so posCard 10 goes to 0 while 40 goes to
				// 24.
				if(posCard - maxRayout < 0){
					posCard = 0;
				} else {
					posCard -= maxRayout;
				}
				createIntentGalleryPage(posCard);
			}
		});
		if(imageButton_arrow_right == null){
			imageButton_arrow_right = (ImageButton) findViewById(R.id.imageButton_arrow_right);
		}
		imageButton_arrow_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v){
				// Clamps to the last idList index, so with 30 ids and posCard 20, 36 overshoots
				// and posCard becomes 29.
				if( (Card.idList.size() - 1) < posCard + maxRayout){
					posCard = Card.idList.size() - 1;
				} else {
					posCard += maxRayout;
				}
				createIntentGalleryPage(posCard);
			}
		});

	}

	public void setOnClickEvent(final List<Integer> gallery){

		// Only filled slots get a listener; the remaining buttons are already disabled by
		// resetTouchEvent.
		for(int i = 0; i <= gallery.size() -1 ; i++){
			ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
			final int index = i;
			Log.v(TAG, "setOnClickEvent() i: " + i);

			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent data = new Intent();
					Bundle bundle = new Bundle();

					Log.v(TAG, "clicked pos: " + gallery.get(index));
                    // Returns the idList index of the tapped thumbnail, not the slot number.
                    bundle.putInt("POSITION", gallery.get(index));
                    data.putExtras(bundle);
	                setResult(Activity.RESULT_OK, data);
					finish();
				}
			});
		}
	}

	public void setDisplaySize(){
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
        Log.v("Display", "Width: " + + disp.getWidth());
        Log.v("Display", "Height: " + + disp.getHeight());
        // The shorter screen side is used, so icon sizing is the same in either orientation.
        displayScale = Math.min(disp.getWidth(), disp.getHeight()); 
	}

	public void setIconScale(){
		// Leaves 50 pixels of margin and fits four icons across, so a 480-pixel side gives 107.5.
		iconScale = (displayScale - 50) / 4;
	}

	public void calcImageScale(){
		float s_w = (float) bitmapImageIcon.getWidth() / iconScale;
		float s_h = (float) bitmapImageIcon.getHeight() / iconScale;
		// The larger ratio decides, so both sides end up within iconScale: a 400×200 bitmap with
		// iconScale 100 gives scale 4 and becomes 100×50. Smaller bitmaps are left as they are.
		float scale = Math.max(s_w, s_h);
		if(scale > 1){
			/* Bitmap のリサイズ */
			int new_w = (int) ((float) bitmapImageIcon.getWidth() / scale);
			int new_h = (int) ((float) bitmapImageIcon.getHeight() / scale);
			bitmapImageIcon = Bitmap.createScaledBitmap(bitmapImageIcon, new_w, new_h, false);
		}
	}

	public void resetImageButtonLayout(){
		for(int i = 0; i <= maxRayout - 1; i++){
			ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
			// setMinimumHeight takes pixels.
			image.setMinimumHeight(120);
		}
	}
	
	public void clearImageButton(){
		for(int i = 0; i <= maxRayout - 1; i++){
			ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
			// Blanking first keeps thumbnails from a previous page off slots the new page leaves
			// unfilled.
			image.setImageResource(R.drawable.white_64x64);
		}
	}
	
	public void resetTouchEvent(List<Integer> gallery){
		Log.v(TAG, "resetTouchEvent() : gallery.size(): " + gallery.size());
	    for(int i=0; i < maxRayout; i++){
			ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
			image.setEnabled(true);
			// With 5 entries, buttons 5 to 15 are disabled; with an empty gallery size - 1 is -1,
			// so all sixteen are disabled.
			if(i > gallery.size() - 1){
				image.setEnabled(false);
			}
		}
	}

	public void setGallery(List<Integer> gallery){
		Log.v(TAG, "setGallery() : gallery: " + ArrayUtils.toString(gallery));
		for(int i = 0; i <= gallery.size() - 1; i++){
			Log.v(TAG, "setGallery() : i: " + i);
			// Maps the gallery entry through Card.idList to an id, then through Card.id2word to
			// the word that names the thumbnail file.
			String vocab = Card.id2word.get(Card.idList.get(gallery.get(i)));
			ImageButton image = (ImageButton) findViewById(R_id_imageButton[i]);
			/* サムネイルのロード */
	        String THUMBNAIL_PATH = this.getDir("image", MODE_PRIVATE).getAbsolutePath() + "/";
	        String file = THUMBNAIL_PATH + vocab + ".jpg";
	        bitmapImageIcon = BitmapFactory.decodeFile(file);
	        Log.v(TAG, "setGallery() word: " + vocab);
	        Log.v(TAG, "index: " + String.valueOf(i));
	        // A missing or unreadable thumbnail decodes to null, and the slot stays blank.
	        if (bitmapImageIcon == null) continue;

	        calcImageScale();
			image.setImageBitmap(bitmapImageIcon);
		}
	}
}
