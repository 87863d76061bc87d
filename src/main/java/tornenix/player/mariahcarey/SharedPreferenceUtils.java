package tornenix.player.mariahcarey;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide singleton over one SharedPreferences file holding the two playback settings.
 */
public class SharedPreferenceUtils {

	private SharedPreferences	mSharedPreference;

	private String				KEY_ENABLE_NEXT	= "key_enable_next";

	private String				KEY_FULLSCREEN	= "key_fullscreen";

	/**
	 * Auto-next is on and fullscreen is off until the user changes them.
	 */
	private boolean				DEFAULT_ENABLE_NEXT	= true;
	private boolean				DEFAULT_IS_FULLSCREEN	= false;


	private static SharedPreferenceUtils	instance;

	private SharedPreferenceUtils(Context context, String pkName) {
		// Holds the application context, so the static instance never keeps an activity alive.
		mSharedPreference = context.getApplicationContext().getSharedPreferences(pkName, Context.MODE_PRIVATE);
	}

	/**
	 * The first caller's pkName picks the preferences file, and later pkName arguments are
	 * ignored. This is not synchronized.
	 */
	public static SharedPreferenceUtils getInstance(Context context, String pkName) {
		if (instance == null)
			instance = new SharedPreferenceUtils(context, pkName);
		return instance;
	}

	/**
	 * Set true/false if user enable the auto play next video
	 * @param check true or false 
	 * */
	public void set_EnableNext(boolean check){
		// commit() writes synchronously on the calling thread.
		SharedPreferences.Editor editor = mSharedPreference.edit();	
		editor.putBoolean(KEY_ENABLE_NEXT, check);
		editor.commit();
	}

	/**
	 * Get true/false if user enable/disable the auto play next video function 
	 * */
	public boolean get_EnableNext(){
		return mSharedPreference.getBoolean(KEY_ENABLE_NEXT, DEFAULT_ENABLE_NEXT);
	}


	/**
	 * Set true/false if user enable the fullscreen playback
	 * @param check true or false 
	 * */
	public void set_IsFullScreen(boolean check){
		SharedPreferences.Editor editor = mSharedPreference.edit();	
		editor.putBoolean(KEY_FULLSCREEN, check);
		editor.commit();
	}

	/**
	 * Get true/false if user enable/disable the fullscreen playback 
	 * */
	public boolean get_IsFullScreen(){
		return mSharedPreference.getBoolean(KEY_FULLSCREEN, DEFAULT_IS_FULLSCREEN);
	}


}
