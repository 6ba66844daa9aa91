/*
 * Settings screen for tuning text-to-speech pitch and rate, the number of speech recognition
 * candidates to check, and an American or British English locale, with buttons to try them out.
 * onCreate reads starting values from the launching intent and maps them onto seek bars and a
 * spinner. Their listeners write back into pitch, speed, loc and the static
 * Flashcard.recognitionReqRresults. The speak button reads the typed text aloud with those values.
 * The test button starts speech recognition, whose result reaches judge_pronunciation through
 * onActivityResult. The save button returns the values to the caller in a result bundle, stores
 * them in default shared preferences under the same keys, then finishes.
 */
package adr.flashcards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One instance handles the clicks of all four buttons and the text-to-speech init callback, which
 * arrives only after the engine has finished starting.
 */
public class Configuration extends  Activity  
				implements View.OnClickListener, TextToSpeech.OnInitListener  {
	//
	//  constants values
	//
	private static final int REQUEST_RECOGNIZE_SPEECH = 2;
	//
	// User inputs
	//
	private EditText 		inpText;
	private Button 		spkBtn;
	private Button 		clsBtn;
	private Button 		testBtn;
	private Button 		saveBtn;
	private SeekBar 	pitchBar;
	private SeekBar 	speedBar;
	/**
	 * Both defaults are replaced in onCreate by intent extras; a missing reading_speed extra gives
	 * 1.0 there, not the 0.8 set here.
	 */
	private float 		pitch  = 1.f;
	private float 		speed  = .8f;
	private SeekBar recogBar;
    /**
     * Holds the spinner label text; everywhere in this class only the exact string "American
     * English" selects US English, and any other value selects UK English.
     */
    private String loc = "American English";
	//
	//  TTS handler
	//
	private TextToSpeech tts;
	String TAG = "Config";
	/**
	 * The recognition seek bar is offset by this value, so its progress 0 means five candidates.
	 */
	final int recognitionMinRresults = 5;
	
	TextView num = null;
	
	View btn1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getText(R.string.app_name));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.config);
		if(BuildConfig.DEBUG) {
    		Log.v(TAG, "onCreate()");
		}
			//
			//   TTS initialization
			//
			tts = new TextToSpeech(this, this); 
			//
			// Define user's input
			//
			spkBtn = (Button) findViewById(R.id.speak_button_id);
			spkBtn.setOnClickListener(this);
			clsBtn = (Button) findViewById(R.id.clear_button_id);
			clsBtn.setOnClickListener(this);
			saveBtn = (Button) findViewById(R.id.saveBtn);
			saveBtn.setOnClickListener(this);
			testBtn = (Button) findViewById(R.id.test_button_id);
			testBtn.setOnClickListener(this);
			inpText = (EditText) findViewById(R.id.input_text_id);
			pitchBar = (SeekBar) findViewById(R.id.pitch_id);
			speedBar = (SeekBar) findViewById(R.id.rate_id); 
			recogBar = (SeekBar) findViewById(R.id.recognition_results);

			//
			// Receive and set default parameter.
			//
			Intent i = getIntent();
			// Extras use the same keys the save button writes, so a caller can pass a saved result
			// straight back in.
			pitch = i.getFloatExtra("pitch_of_voice", 1.f);
			
			speed = i.getFloatExtra("reading_speed", 1.f);
            // Writes the shared static field directly, so opening this screen replaces Flashcard's
            // current value, with 5 when the extra is absent.
            Flashcard.recognitionReqRresults = i.getIntExtra("recognitionReqRresults",5); 
            // getStringExtra returns null when the extra is missing, hence the fallback below.
            loc =i.getStringExtra("locale"); 
            if (loc == null) {
                loc = "American English";
            }
			// Pitch param setting 0.6 - 1.2
			pitchBar.setProgress(Math.round(((pitch - 0.6f)/0.8f)*100));
			// The starting progress is the listener's mapping reversed, (pitch - 0.6) / 0.8 * 100,
			// so the default pitch 1.0 puts the thumb at 50.
			pitchBar.setMax(100);		
			pitchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
		
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Progress 0 to 100 maps linearly onto 0.6 to 1.4; for example 50 gives 1.0.
					// The clamp then caps the value at 1.2, so every progress from 75 up gives
					// 1.2.
					pitch = ((float)progress/100.f)*0.8f + 0.6f;
					if (pitch < 0.4f) {
						pitch = 0.4f;
					} else if (pitch > 1.2f) {
						pitch = 1.2f;
					}	
				}
			});
			// Speed change rate 0.4 - 1.0
			speedBar.setMax(6);
			// Inverse of the listener's mapping over seven steps; the int cast truncates rather
			// than rounds, unlike the pitch bar.
			speedBar.setProgress((int) (((speed - 0.4f)/0.6f)*6));
			speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
		
				@Override	
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Steps 0 to 6 give 0.4, 0.5, and so on up to 1.0; for example step 3 gives
					// 0.7.
					speed = ((float)speedBar.getProgress()/6.f)*0.6f + 0.4f;
					if (speed < 0.4f) {
						speed = 0.4f;
					} else if (speed > 1.f){
						speed = 1.f;
					}
				}
			});
			//
			// Seek bar spans the recognition result counts above the minimum
			//
			int recog_range = Flashcard.recognitionMaxRresults - recognitionMinRresults;
			recogBar.setMax(recog_range);
			// Progress stores the requested count minus the minimum, so a requested count of 5
			// starts the thumb at 0.
			recogBar.setProgress(Flashcard.recognitionReqRresults - recognitionMinRresults);
			num = (TextView) findViewById(R.id.num_recognition_results);
			num.setText(String.valueOf(Flashcard.recognitionReqRresults));
			recogBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
		
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Progress 0 becomes 5 candidates, and the label is refreshed on every move.
					Flashcard.recognitionReqRresults = progress+recognitionMinRresults;
					num.setText(String.valueOf(Flashcard.recognitionReqRresults));
                    
				}
			});			
            
            Spinner spinnerLocale = (Spinner) findViewById(R.id.locale);
            // Relies on the spinner being filled from a string array adapter; getPosition finds
            // loc by equality with the item text.
            ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinnerLocale.getAdapter(); //cast to an ArrayAdapter
            int spinnerPosition = myAdap.getPosition(loc);
            //set the default according to value
            spinnerLocale.setSelection(spinnerPosition);
            spinnerLocale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                            // The selected row view is read as a TextView and its text becomes
                            // loc. Setting the engine language here means the next speak uses the
                            // new locale at once.
                            TextView textView = (TextView)view;
                            String locale = (String)textView.getText();
                            loc = locale;
                            if (locale.equals("American English")) {
                                tts.setLanguage(Locale.US);
                            } else {
                                tts.setLanguage(Locale.UK);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            Toast.makeText(getApplicationContext(), "nothing", Toast.LENGTH_SHORT).show();
                        }
                    });
            
	}

	@Override
	public void onClick(View v) {
		if(BuildConfig.DEBUG) {
    		Log.v(TAG, "onClick()");
		}
		// Buttons are told apart by reference against the fields assigned in onCreate.
		if (v == spkBtn) {
			// tts speak
			if (tts != null) {		
				int result;
				// Pitch and rate are pushed to the engine on each press, because the seek bar
				// listeners only update the fields.
				result = tts.setPitch(pitch);
				if (result == TextToSpeech.ERROR) {
					Log.e("TTS","Ptich(" + pitch + ") set error.");
				} 
				result = tts.setSpeechRate(speed);
				if (result == TextToSpeech.ERROR) {
					Log.e("TTS","Speech rate(" + speed + ") set error.");
				}
				
				// Empty input is skipped; any speech in progress is stopped before the new text is
				// queued.
				SpannableStringBuilder sp = (SpannableStringBuilder)inpText.getText();
				if (sp.toString().length()>0) {
					if (tts.isSpeaking()) {
						tts.stop();
					}
					tts.speak(sp.toString(), TextToSpeech.QUEUE_FLUSH, null);
				}
			}			
		} else if (v == clsBtn) {
			inpText.setText("");
		}  else if ( v == testBtn) {
		    try {
		        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		        // Turns the locale label into a language tag for the recognizer, following the
		        // same US versus UK rule as onInit.
		        String local = "en-US";
		        if (!loc.equals("American English")) {
		            local = "en-GB";
		            
		        }
		        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,local);
		        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getText(R.string.notice_recognizing));
		        // Asks the recognizer for at most the requested number of candidates.
		        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, Flashcard.recognitionReqRresults);
		        startActivityForResult(intent, REQUEST_RECOGNIZE_SPEECH);
			} catch (ActivityNotFoundException e) {
				// Raised when no installed activity handles the recognition intent.
				Toast.makeText(this, getText(R.string.warning_audio_device), Toast.LENGTH_LONG).show();
			}
		} else if ( v == saveBtn ) {
			//
			// Setup bundle data.
			//
			Intent data = new Intent();
			// The result bundle and the stored preferences carry the same four values under the
			// same keys.
			Bundle bundle = new Bundle();
			// Put parameters into bundle.
			bundle.putFloat("pitch_of_voice", pitch); 
			bundle.putFloat("reading_speed", speed); 
			bundle.putInt("recognitionReqRresults", Flashcard.recognitionReqRresults);
			bundle.putString("locale", loc);
			data.putExtras(bundle);
			// set result
			setResult(RESULT_OK, data);
			
			//
			// Save preferences
			//
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this); 
			SharedPreferences.Editor e = sp.edit();
			e.putFloat("pitch_of_voice", pitch); 
			e.putFloat("reading_speed", speed); 
			e.putInt("recognitionReqRresults", Flashcard.recognitionReqRresults);
			e.putString("locale", loc);
			// commit writes the preferences synchronously, so they are stored before finish closes
			// the screen.
			e.commit();
			finish();			
		}
	}

 	@Override
 	public void onInit(int status) {
 		if (status == TextToSpeech.SUCCESS) {
 			Locale locale = Locale.US;
            if (!loc.equals("American English")) {
                locale = Locale.UK;
            }
 			// isLanguageAvailable returns zero or more when the locale is supported and negative
 			// when data is missing or it is unsupported.
 			if (tts.isLanguageAvailable(locale) >= 0) {
 				tts.setLanguage(locale);
 				if(BuildConfig.DEBUG) {
 	    		    Log.v(TAG, "onCreate() getLanguage()" + tts.getLanguage().toString());
 				}	
 			} else {
				Log.e("TTS","Not support locale.");
 			}
 		} else { 
			Log.e("TTS","Init error.");
		}		
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the speech recognition request is handled; any other result code is ignored.
		switch(requestCode){
		case REQUEST_RECOGNIZE_SPEECH:
			if (resultCode == RESULT_OK) {
				judge_pronunciation(data);
			} else if (resultCode == RESULT_CANCELED) {
				if(BuildConfig.DEBUG) {
    				Log.v(TAG, "Clicked cancel button");
				}
			}
		}
	}
	
	private void judge_pronunciation(Intent data) {
		// Looks up the same input field that inpText already refers to.
		EditText tv = (EditText) findViewById(R.id.input_text_id);
		SpannableStringBuilder sb = (SpannableStringBuilder) tv.getText();		
		String str = sb.toString();
		
		if(BuildConfig.DEBUG) {
    		Log.v(TAG, "judge_pronunciation() target word to recognize:" + str);
		}
		
		ArrayList<String> results = data.getStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS);
		boolean isJudgement = false;
		String recognizedWords = "";
		// Checks candidates in the recognizer's order, stopping at the shorter of the returned
		// list and the requested count; the first case-insensitive match ends the loop.
		for (int i = 0; i < results.size() 
		     && i < Flashcard.recognitionReqRresults;i++ ) {
			CharSequence cs = results.get(i);
			if(BuildConfig.DEBUG) {
				Log.v(TAG, "judge_pronunciation() " +
				"Judge! " + str + "<--->"+ (String)cs);
			}
			if (str.equalsIgnoreCase((String)cs)) {
				if(BuildConfig.DEBUG) {
					Log.v(TAG, "judge_pronunciation() " +
					"Matched");
				}
				isJudgement = true;
				Toast.makeText(this, getText(R.string.notice_matched),
						Toast.LENGTH_LONG).show();
				break;
			} else {
				// Unmatched candidates are joined with commas, and no separator follows the last
				// one checked; for example candidates a, b and c with none matching give "a, b,
				// c".
				recognizedWords += (String)cs;
				if (i < results.size()-1 && i < Flashcard.recognitionReqRresults-1) {
				    recognizedWords += ", ";
				}
			}
		}
		try { 
		    // Pauses the calling thread for one second before the list of misses is shown.
		    Thread.sleep(1000);
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
		// When nothing matched, the toast lists what the recognizer heard; a match already showed
		// its own toast.
		if (!isJudgement) {
		    Toast.makeText(this, recognizedWords,
				Toast.LENGTH_LONG).show();
		}
		if(BuildConfig.DEBUG) {
    		Log.v(TAG, "judge_pronunciation() finished recogizing");
		}
	}
	
	@Override
	protected void onDestroy() {
		if(BuildConfig.DEBUG) {
    		Log.v(TAG, "onDestroy()");
		}
		// Shutting the engine down releases the text-to-speech resources this screen created.
		super.onDestroy();
		if(tts != null) {
			tts.shutdown();
		}
	}

}
