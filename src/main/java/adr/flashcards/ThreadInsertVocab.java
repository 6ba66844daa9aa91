/*
 * Runs in the background for one vocabulary word and turns it into a flash card with an image.
 * run() first calls getUrls, which searches for image URLs and keeps only those that answer 200
 * with a PNG or JPEG type of at most 1,000,000 bytes. It then tries getImageOnTheNet on each URL
 * in order, falling back to the bundled no_image.gif asset when none decodes. saveImageVocab
 * shrinks the chosen bitmap to the free image area of m_Activity's layout and writes it as a JPEG
 * named after the word. insertVocab_flash_cards then adds a flash_cards row unless hasDuplicated
 * finds the word already in that category.
 */
package adr.flashcards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang.ArrayUtils;

public class ThreadInsertVocab extends Thread {
	private final String TAG = "ThreadInsertVocab";

	private String vocab;
	private int category_id;
	private int h_Image_availably;
	private int w_Image_availably;
	private Context context;
	private Activity m_Activity;

	/**
	 * context is used to open the database and the private image directory; activity supplies the
	 * assets, the layout views that are measured and the display metrics.
	 */
	public ThreadInsertVocab(
			String vocab, int category_id,
			Context context, Activity activity) 
	{
		super();
		
		this.vocab = vocab;
		this.category_id = category_id;
		this.context = context;
		m_Activity = activity;
	}

	@Override
	public void run() {
		// bitmap and url always end up as a pair: either the first URL that decoded and its image,
		// or the fallback asset and the search-site URL.
		Bitmap bitmap = null;
		String url = null;
		ArrayList<String> urls = getUrls(vocab);
		// With no candidate URLs, the card still gets the no_image.gif asset as its picture, so a
		// card is inserted for every word.
		if(urls.size() == 0) {
			Log.w(TAG, "insertVocab() " 
					+ "該当URLなし:" + vocab);
			
			try {
				Log.v(TAG, "insertVocab() " 
						+ "画像としてNoImageを使用:" + vocab);
				
				InputStream is = 
						m_Activity.getResources().getAssets().open("no_image.gif");
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			url = "http://www.google.com/";
		}
		else {
			// URLs are tried in the order getUrls returned them. The first non-null bitmap stops
			// the loop and its URL is kept. If the last URL also fails, the fallback asset is
			// loaded instead. For example, with three URLs where only the second decodes, the loop
			// ends at i == 1.
			for(int i = 0; i < urls.size(); i++) {
				Log.i(TAG, "画像作成開始：" + vocab);
				bitmap = getImageOnTheNet(urls.get(i).toString());
				Log.i(TAG, "画像作成終了：" + vocab);
				if((bitmap == null)
						& (i == (urls.size() - 1))) {
					try {
						Log.v(TAG, "insertVocab() " 
								+ "画像としてNoImageを使用:" + vocab);
						
						InputStream is = 
								m_Activity.getResources().getAssets().open("no_image.gif");
						bitmap = BitmapFactory.decodeStream(is);
						url = "http://www.google.com/";
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else if(bitmap != null){
					url = urls.get(i).toString();
					break;
				}
			}
		}

		// Bitmapの画像をView内部に収まるサイズに縮小する
		saveImageVocab(vocab, bitmap);
		// flash_cardsテーブルに登録する処理
		insertVocab_flash_cards(vocab, url, category_id);
		
		// By this point saveImageVocab has already compressed the image (or its scaled copy) to
		// disk, so the decoded pixels are no longer needed.
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * Returns an empty list when nothing usable is found, never null.
	 */
	public ArrayList<String> getUrls(String vocabulary) {
		ArrayList<?> aList = null;
		int i;
		
		// Up to five search attempts. After each empty result the thread sleeps 3000*(i+1) ms,
		// that is 3 s, 6 s, 9 s, 12 s and 15 s, so five empty results cost about 45 s. The sleep
		// also happens after the fifth empty attempt.
		for (i = 0; i < 5; i++) {
			GoogleImageSearchAPI imgAPI = 
					new GoogleImageSearchAPI(context, m_Activity);
			aList = imgAPI.requestImageSearch(vocabulary);
			
			Log.v(TAG, "getUrl() API try " 
						+ (i + 1) + " time(s) "
						+ vocabulary 
						+ " has " + aList.size() + " Url(s) ");
			if (aList.size() == 0) {
				try {
					Thread.sleep(3000 * (i + 1));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				break;
			}
		}

		Log.v(TAG, "getUrl() " 
				+ vocabulary + " has " 
				+ String.valueOf(aList.size()) + " url(s) on return from GoogleAPI\n" 
				+ ArrayUtils.toString(aList));
		
		ArrayList<String> urls = new ArrayList<String>();
		if (aList.size() == 0) {
			Log.w(TAG, "getUrl() 該当なし " + vocabulary);
		} else {
			HttpURLConnection connection = null;
			for(i = 0; i < aList.size(); i++) {
				Log.v(TAG, "getUrl(): "  + i + " item");
				
				// Each search result is a map whose "unescapedUrl" entry holds the image address.
				String url = (String) ((HashMap) aList.get(i))
						.get("unescapedUrl");
				Log.v(TAG, "getUrl() parse url: " + url);
				
				int responseCode;
				try {
					// Each candidate is probed with a real connection. A malformed URL or an I/O
					// error just skips that candidate and moves on to the next one.
					URL urlClass = new URL(url);
					// プロパティKeepAliveをfalseにセット
					System.setProperty("http.keepAlive", "false");
					// HttpURLConnection クラス取得
					connection = (HttpURLConnection)urlClass.openConnection();
					// User-Agent リクエストフィールドにセット
					connection.setRequestProperty("User-Agent", 
							"Mozilla/5.0 (Linux; U; Android 2.3.6; ja-jp; SC-02B Build/GINGERBREAD)"
							+ " AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1"); 
					connection.connect();
					//レスポンスコードを取得	
					responseCode = connection.getResponseCode();
				} catch (MalformedURLException e) {
					Log.e(TAG, "getUrl() MalformedURLException！"
							+ vocabulary + "\n"
							+ url);
					e.printStackTrace();
					if (connection != null) {
						connection.disconnect();
					}
					continue;
				} catch (IOException e) {
					Log.e(TAG, "getUrl() IOException！:" 
											+ vocabulary + "\n"
											+ url);
					if (connection != null) {
						connection.disconnect();
					}
					e.printStackTrace();
					continue;
				}
				
				//ステータスコードが For OK のとき
				if (responseCode == HttpURLConnection.HTTP_OK) {
					String type = connection.getContentType();
					Log.v(TAG, "getUrl() "
							+ vocabulary + " content/type: " + type);
					//png, jpeg, jpg
					if ("image/png".equals(type) 
							|| "image/jpeg".equals(type)
							|| "image/jpg".equals(type)) { 
						int length = connection.getContentLength();
						Log.v(TAG, "getUrl() "
												+ "content length of "
												+ vocabulary + ": "
												+ length
												+ " byte");
						if (length > 1000000) {
							Log.v(TAG, "getUrl() "
											+ "Too large "
											+ vocabulary + "\n"
											+ url);
							connection.disconnect();
						} else {
							if(url != null) {
								Log.v(TAG, "getUrl() "
										+ "add URL "
										+ vocabulary + "\n"
										+ url);
								urls.add(url);
							}
							connection.disconnect();
						}
					//対応していないContent/type
					} else {
						Log.w(TAG, "getUrl() "
												+ "デコード不可 "
												+ vocabulary + "\n"
												+ url);
						connection.disconnect();
					}
				//respose値が 200(OK) 以外 
				} else {
					Log.v(TAG, "getUrl() "
										+ "Response status isn't \"200\""
										+ vocabulary + "\n"
										+ url);
					connection.disconnect();
				}
			}
			
			if(urls.size() > 0) {
				Log.v(TAG, "getUrl() "
											+ "get successfully: "
											+ vocabulary + "\n"
											+ "URL(s): " + ArrayUtils.toString(urls));
			} else {
				Log.v(TAG, "getUrl() "
											+ "get in failure: "
											+ vocabulary + "\n"
											+ "URLs: " + ArrayUtils.toString(urls));
			}
		}
		return urls;
	}

	/**
	 * Returns null for a non-200 response, an unsupported type, or an I/O failure before the
	 * second decode.
	 */
	public Bitmap getImageOnTheNet(String urlParam) {
		Log.v(TAG, "getImageOnTheNet()");
		
		Bitmap image = null;
		
		Pattern pHttps = Pattern.compile("^https");
		pHttps.matcher(urlParam);
		
		// プロパティKeepAliveをfalseにセット
		System.setProperty("http.keepAlive", "false");
		System.setProperty("https.keepAlive", "false");
		
		try {
			// URL
			URL url = new URL(urlParam);
			// HttpURLConnection クラス取得
			HttpURLConnection connection = 
					(HttpURLConnection) url.openConnection();
			// User-Agent リクエストフィールドにセット
			connection.setRequestProperty("User-Agent",
					"Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21");

			connection.connect();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// ストリームを取得
				InputStream is = connection.getInputStream();

				String contentType = connection.getContentType();
				Log.i(TAG, "content/type: " + contentType);
				BitmapFactory.Options options = new BitmapFactory.Options();
				
				//png, jpeg, jpg
				if ("image/jpeg".equals(contentType)
						||"image/jpg".equals(contentType)) {
					options.inJustDecodeBounds = true;
					image = BitmapFactory.decodeStream(is, null, options);
					Log.i(TAG, "Complete : jpeg");
				} else if("image/png".equals(contentType)) {
					options.inJustDecodeBounds = true;
					options.inDither = true;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					image = BitmapFactory.decodeStream(is, null, options);
					// 境界のみのデコードでは null が返る
					if (image != null) {
						image = image.copy(Bitmap.Config.ALPHA_8, true);
					}
				} else {
					is.close();
					connection.disconnect();
					return null;
				}
				is.close();

				// Picks a sample size that keeps the longer side near 1000 px. For example, a
				// 2500x1800 image gives size 2500, ceil(2.5) = 3, and a decode of roughly 834x600.
				// Images of 1000 px or less keep the default sample size.
				int size = Math.max(options.outHeight,options.outWidth);
				if (size > 1000) {
					int inSS = (int) Math.ceil(size / 1000.0F);
					Log.v(TAG, "getImageOnTheNet() "
											+ "inSampleSize: " + inSS);
					options.inSampleSize = inSS;
				}
				// image にまだメモリを確保していれば解放
				if(image != null) {
					image.recycle();
					image = null;
				}
				//画像サイズチェックを受けて、サイズを変えてimageにセット
				options.inJustDecodeBounds = false;
				is = url.openStream();
				image = BitmapFactory.decodeStream(is, null, options);
				is.close();
			}
			connection.disconnect();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Second scaling step, against the screen this time. scale is the larger of the width and
		// height ratios, and the image is only ever shrunk. For example, 834x600 on a 720x1280
		// display gives s_x ≈ 1.158 and s_y ≈ 0.469, so the result is 720x518.
		if (image != null) {
			// 画像サイズがデバイス以下の場合処理をスキップ
			DisplayMetrics metrics = new DisplayMetrics();
			m_Activity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			
			Log.v(TAG, "getImageOnTheNet() "
					+ "before image.getWidth() = "
					+ String.valueOf(image.getWidth()));
			Log.v(TAG, "getImageOnTheNet() "
					+ "before image.getHeight() = "
					+ String.valueOf(image.getHeight())); 
			
			if(metrics != null) {
		 		float s_x = (float) image.getWidth() / metrics.widthPixels;
		 		float s_y = (float) image.getHeight() / metrics.heightPixels;
		 		float scale = Math.max(s_x, s_y);
		 		if(scale > 1.0f) {
		 			int new_x = (int) (image.getWidth() / scale);
		 			int new_y = (int) (image.getHeight() / scale);
		 			Log.v(TAG, "new_x = " + String.valueOf(new_x));
		 			Log.v(TAG, "new_y = " + String.valueOf(new_y));
		 			image = Bitmap.createScaledBitmap(image, new_x, new_y, false); 
					Log.i(TAG, "getImageOnTheNet() "
							+ "after image.getWidth() = "
							+ String.valueOf(image.getWidth()));
					Log.i(TAG, "getImageOnTheNet() "
							+ "after image.getHeight() = "
							+ String.valueOf(image.getHeight())); 
		 		}
	 		}		
		}

		return image;
	}

	/**
	 * The sizes come from views that must already be laid out. Before layout, getWidth and
	 * getHeight return 0.
	 */
	private void saveImageVocab(String vocab, Bitmap bitmap) {
		RelativeLayout rl = (RelativeLayout) m_Activity
				.findViewById(R.id.relativeLayoutRoot);
		Log.v(TAG, "ViewSize "
											+ rl.getWidth() + "px(width)");
		int w_ViewSize = rl.getWidth();
		Log.v(TAG, "ViewSize "
											+ rl.getHeight() + "px(height)");
		int h_ViewSize = rl.getHeight();
		LinearLayout ll1 = (LinearLayout) m_Activity
				.findViewById(R.id.linearLayout1);
		Log.v(TAG, "ViewSize(Mic btn etc.) "
											+ ll1.getHeight() + "px(height)");
		int h_ViewSize_Indicator1 = ll1.getHeight();
		LinearLayout ll2 = (LinearLayout) m_Activity
				.findViewById(R.id.linearLayout2);
		Log.v(TAG, "ViewSize(arrow btn) "
											+ ll2.getHeight() + "px(height)");
		int h_ViewSize_Indicator2 = ll2.getHeight();
		LinearLayout ll3 = (LinearLayout) m_Activity
				.findViewById(R.id.linearLayout3);
		Log.v(TAG, "ViewSize(word) "
											+ ll3.getHeight() + "px(height)");
		int h_ViewSize_Indicator3 = ll3.getHeight();
		ImageView iv1 = (ImageView) m_Activity
				.findViewById(R.id.imageJudgement);
		Log.v(TAG, "ViewSize(judge) "
											+ iv1.getHeight() + "px(height)");
		int h_ViewSize_Indicator4 = iv1.getHeight();
		TextView tv1 = (TextView) m_Activity
				.findViewById(R.id.textView2);
		Log.v(TAG, "ViewSize(ref.) "
											+ tv1.getHeight() + "px(height)");
		int h_ViewSize_Indicator5 = tv1.getHeight();
		LinearLayout ad = (LinearLayout) m_Activity
				.findViewById(R.id.layout_ad);
		Log.v(TAG, "ViewSize(AdMob) "
											+ ad.getHeight() + "px(height)");
		int h_ViewSize_AdMob = ad.getHeight();
		float visibleWidth = (float) w_ViewSize;
		Log.v(TAG, "ViewSize(Image) "
											+ visibleWidth + "px(width)");
		// The image area is the root's height minus the heights of the six other rows stacked in
		// the layout: mic bar, arrow bar, word, judgement image, reference text and ad.
		float visibleHeight = (float) h_ViewSize 
				- h_ViewSize_Indicator1
				- h_ViewSize_Indicator2
				- h_ViewSize_Indicator3
				- h_ViewSize_Indicator4
				- h_ViewSize_Indicator5
				- h_ViewSize_AdMob;
		Log.v(TAG, "ViewSize(Image) "
											+ visibleHeight + "px(height)");
		
		// 画像が表示領域以下の場合、処理をスキップ
		Bitmap bitmapResized;
		// A bitmap smaller than the area in both dimensions is saved as is, without copying.
		if(bitmap.getWidth() < visibleWidth 
				&& bitmap.getHeight() < visibleHeight) {
			bitmapResized = bitmap;
		}
		else {
			// 画像リサイズ
			float rateW, rateH, scale;
			// Scales by the larger ratio so both sides fit while keeping the aspect ratio. For
			// example, 800x600 into a 720x900 area gives rateW ≈ 1.11 and rateH ≈ 0.67, so the
			// result is about 720x540.
			rateW = (float) bitmap.getWidth() / visibleWidth;
			rateH = (float) bitmap.getHeight() / visibleHeight;
			// 縦横の画像縮小率の大きいほうに合わせる
			scale = Math.max(rateW, rateH);
			// matrixに比率を渡す
			Matrix matrix = new Matrix();
			matrix.postScale(1 / scale, 1 / scale);
			bitmapResized = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		
		// The file name is the word itself, so saving the same word again overwrites the earlier
		// file. This happens before the duplicate check, so a word already in the category still
		// has its image replaced.
		File imageDir = context.getDir("image", Context.MODE_PRIVATE);
		File file = new File(imageDir
				.getAbsolutePath()
				+ "/"
				+ vocab
				+ ".jpg");
		try {
			// Names that resolve outside the image directory, such as ones containing "../" or a
			// path separator that escapes it, are rejected and nothing is written.
			if (!file.getCanonicalPath().startsWith(
					imageDir.getCanonicalPath() + File.separator)) {
				Log.w(TAG, "saveImageVocab() invalid file name: " + vocab);
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			// Quality 50 is applied to every card image, whatever format it was downloaded in.
			bitmapResized.compress(Bitmap.CompressFormat.JPEG, 50, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false without writing when the word already exists in the category. run() ignores
	 * the return value. New cards are stored with isActive set to 1.
	 */
	private synchronized boolean insertVocab_flash_cards(
			String vocab, String url, int category_id) {
		boolean isSuccessful = true;

		if (hasDuplicated(vocab, category_id)) {
			isSuccessful = false;
		} else {
			MyDatabaseHelper helper = new MyDatabaseHelper(context);
			SQLiteDatabase db = helper.getReadableDatabase();

			ContentValues val = new ContentValues();
			val.put("vocabulary", vocab);
			val.put("urlImage", url);
			val.put("isActive", 1);
			val.put("category_id", category_id);

			db.insert("flash_cards", null, val);

			db.close();
		}
		return isSuccessful;
	}

	/**
	 * vocab is passed as a bound parameter, while category_id is an int joined into the SQL text.
	 * count(*) always yields exactly one row, so moveToFirst() and getInt(0) are safe to call even
	 * when nothing matches. Both the cursor and the database are closed on either branch before
	 * returning.
	 */
	private boolean hasDuplicated(String vocab, int category_id) {
		MyDatabaseHelper helper = new MyDatabaseHelper(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select count(*) AS count from flash_cards where "
				+ "vocabulary = ? "
				+ "and category_id = " + category_id
				+ ";";
		Cursor c = db.rawQuery(sql, new String[] { vocab });
		
		c.moveToFirst();
		boolean isDuplicated;
		if (c.getInt(0) > 0) {
			Log.w(TAG, vocab + " has already existed in the table.");
			c.close();
			db.close();
			isDuplicated = true;
		} else {
			c.close();
			db.close();
			isDuplicated = false;
		}
		return isDuplicated;
	}

	@SuppressLint("NewApi")
	private Point getRealSize(){
	    Display display = m_Activity.getWindowManager().getDefaultDisplay();
	    Point real = new Point(0, 0);

	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	        // JellyBeanMR1 以上 Android 4.2
	        display.getRealSize(real);
	    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	        try {
	            // HoneyComb ～ Android 4.1
	            Method getRawWidth = Display.class.getMethod("getRawWidth");
	            Method getRawHeight = Display.class.getMethod("getRawHeight");
	            int width = (Integer) getRawWidth.invoke(display);
	            int height = (Integer) getRawHeight.invoke(display);
	            real.set(width, height);
	        } catch(Exception e){
	            e.printStackTrace();
	        }
	    } else {
	        // End of support
	        int width = display.getWidth();
	        int height = display.getHeight();
	        real.set(width, height);
	    }
	    return real;
	}
}
