/*
 * Hosts the wallpaper's settings screen. Checkbox preferences persist into the PREFS_NAME file,
 * and a change listener copies every checkbox into static flags that other classes read;
 * TwinklingStars, for example, checks mStars each frame. On create, SetPrefState restores the
 * flags from the s-prefixed snapshot keys and pushes them into the checkboxes before the listener
 * is registered. On pause the flags are written back as that snapshot and applied to the
 * LiveWallpaper components. Click listeners open two info dialogs and keep red/blue blossoms and
 * fireflies/rain from both being on.
 */
package com.brimero.bunnyforest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

public class Settings extends PreferenceActivity 
implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * The preference manager, SetPrefState and onPause all use this file name, so checkbox keys
     * and s-prefixed snapshot keys live in one file. Changing the name leaves earlier values in
     * the old file, which nothing here reads.
     */
    public static final String PREFS_NAME = "BannyForestPrefFile100b";
    
    @Override
	protected void onCreate(Bundle icicle) {
		// Set before super.onCreate so the theme applies to the window and views the activity
		// creates.
		setTheme(android.R.style.Theme_Black);
		super.onCreate(icicle);
		// Must come before addPreferencesFromResource, so the inflated preferences persist into
		// PREFS_NAME rather than the default shared preferences file.
		getPreferenceManager().setSharedPreferencesName(PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
		// PreferenceActivity shows the inflated preferences in a ListView with id android:id/list,
		// so this layout has to contain one.
		setContentView(R.layout.main);
		
		// Registered after SetPrefState, so its setChecked calls do not refresh every flag from
		// checkbox keys that it has not yet set. From here on, the keys match the flags.
		SetPrefState();
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
//////////ABOUT BUTTON///////////////////////////////////////////////////////////	
		Preference about = findPreference("aboutapofiss");
		// Builds a new dialog on every click; setCancelable(true) lets back close it.
		about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference) 
			{
			Dialog dialog = new Dialog(Settings.this);

			dialog.setContentView(R.layout.about);
			dialog.setTitle("About");
			dialog.setCancelable(true);
			
			// Setting the width to FILL_PARENT after setContentView stretches the dialog across
			// the screen instead of wrapping its content.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			dialog.getWindow().setAttributes(params);
		  
			TextView textViev = dialog.findViewById(R.id.appVersion);
			// Shows the version string held statically by LiveWallpaper.
			textViev.setText("app version " + LiveWallpaper.mAppVersion);
			
			
			ImageButton FacebookButton = dialog.findViewById(R.id.ImageButton03);
			// Each image button fires an ACTION_VIEW intent for its web address, and the system
			// hands it to a browser or a matching app.
			FacebookButton.setOnClickListener(new View.OnClickListener() 
			{
			public void onClick(View v) 
			{
				String url = "http://www.facebook.com/ExampleStudio"; 
				Intent i = new Intent(Intent.ACTION_VIEW); 
				i.setData(Uri.parse(url)); 
				startActivity(i); 
			}
			});	
			
			ImageButton TwitterButton = dialog.findViewById(R.id.ImageButton02);
			TwitterButton.setOnClickListener(new View.OnClickListener() 
			{
			public void onClick(View v) 
			{
				String url = "http://twitter.com/#!/examplestudio"; 
				Intent i = new Intent(Intent.ACTION_VIEW); 
				i.setData(Uri.parse(url));
				startActivity(i); 
			}
			});
			
			
			ImageButton YouTubeButton = dialog.findViewById(R.id.ImageButton01);
			YouTubeButton.setOnClickListener(new View.OnClickListener() 
			{
			public void onClick(View v) 
			{
				String url = "http://www.youtube.com/user/examplechannel"; 
				Intent i = new Intent(Intent.ACTION_VIEW); 
				i.setData(Uri.parse(url)); 
				startActivity(i); 
			}
			});
			
			dialog.show();
			// Returning true marks the click as handled.
			return true;
			}
		});
		
		
		
//////////EXTRA BUTTON///////////////////////////////////////////////////////////	
		Preference extra = findPreference("extra");
		extra.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference) 
			{
			// Same full-width, cancelable dialog as the about entry, but it only shows the
			// extra_features layout and wires no handlers.
			Dialog dialog = new Dialog(Settings.this);

			dialog.setContentView(R.layout.extra_features);
			dialog.setTitle("Extra Features");
			dialog.setCancelable(true);
			
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			dialog.getWindow().setAttributes(params);
		  

			
			dialog.show();
			return true;
			}
		});
		
		
//////////SPECIFYING NOT-COMBINATIONS///////////////////////////////////////////////////////////																	
		final CheckBoxPreference checkBoxPref_BlosomRed = (CheckBoxPreference) getPreferenceManager().
		findPreference("cheskBoxBlosomRed");
		final CheckBoxPreference checkBoxPref_BlosomBlue = (CheckBoxPreference) getPreferenceManager().
		findPreference("cheskBoxBlosomBlue");
		
		// The clicked box has already toggled when this runs. The other box is then unchecked,
		// which persists false under its key, and its flag is cleared as well. Unchecking red also
		// unchecks blue, so both can end up off but never both on.
		checkBoxPref_BlosomRed.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference) 
			{
				checkBoxPref_BlosomBlue.setChecked(false);
				mBlossomsBlue = false;
				return true;
			}
		});
		
		checkBoxPref_BlosomBlue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference) 
			{
				checkBoxPref_BlosomRed.setChecked(false);
				mBlossomsRed = false;
				return true;
			}
		});
		
		
		final CheckBoxPreference checkBoxPref_Fireflies = (CheckBoxPreference) getPreferenceManager().
		findPreference("cheskBoxFireFlies");
		final CheckBoxPreference checkBoxPref_Rain = (CheckBoxPreference) getPreferenceManager().
		findPreference("cheskBoxRain");
		
		// Fireflies and rain follow the same rule: clicking either one clears the other, and both
		// may be off.
		checkBoxPref_Fireflies.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference) 
			{
				checkBoxPref_Rain.setChecked(false);
				mRain = false;
				return true;
			}
		});
		
		checkBoxPref_Rain.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference) 
			{
				checkBoxPref_Fireflies.setChecked(false);
				mFireFlies = false;
				return true;
			}
		});	
	}
    
	
	
    /**
     * Static so the wallpaper classes can read them without a reference to this activity. They
     * outlive the activity and keep the last restored, edited or cleared values.
     */
    static boolean mBunny; 
    static boolean mRain;	
    static boolean mButterFlies;
    static boolean mBlossomsRed;
    static boolean mBlossomsBlue;
    static boolean mLeaves; 
	static boolean mFireFlies;
	static boolean mBubbles;
	static boolean mMagicFairy;
	static boolean mStars;
	static boolean mTouch;
	static boolean mSound;
	static boolean mBigBunny;
    @Override
    protected void onPause() {
        Log.i(">>>>>>>>>>>>>>", "Settings.onPause");
        super.onPause();
	    // Same file the preference manager uses, so this snapshot sits beside the checkbox keys,
	    // and SetPrefState reads it when the screen next opens.
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);		
	    
	    SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("sBunny", mBunny);
    	editor.putBoolean("sRain", mRain);    	
    	editor.putBoolean("sButterFlies", mButterFlies);
    	editor.putBoolean("sBlossomsRed", mBlossomsRed);
    	editor.putBoolean("sBlossomsBlue", mBlossomsBlue);
    	editor.putBoolean("sLeaves", mLeaves);
    	editor.putBoolean("sFireFlies", mFireFlies);
    	editor.putBoolean("sBubbles", mBubbles);
    	editor.putBoolean("sMagicFairy", mMagicFairy);
    	editor.putBoolean("sStars", mStars);
    	editor.putBoolean("sTouch", mTouch);
    	editor.putBoolean("sSound", mSound);
    	editor.putBoolean("sBigBunny", mBigBunny);
        // commit writes synchronously, so the snapshot is stored before the components are
        // updated.
        editor.commit();
        // Pushes the flags into the running wallpaper. SetFlowers takes no argument, and mTouch,
        // mSound and the blossom flags are not passed to any component here.
        LiveWallpaper.mFlowers.SetFlowers();
    	LiveWallpaper.mBubbles.Enable(mBubbles);
    	LiveWallpaper.mBunnies.Enable(mBunny);
    	LiveWallpaper.mFireFlies.Enable(mFireFlies);
    	LiveWallpaper.mLeaves.Enable(mLeaves);
    	LiveWallpaper.mTwinklingStars.Enable(mStars);
    	LiveWallpaper.mMagicFairy.Enable(mMagicFairy);
    	LiveWallpaper.mRain.Enable(mRain);
    	LiveWallpaper.mButterFlies.Enable(mButterFlies);
    	LiveWallpaper.mBigBunny.Enable(mBigBunny);
    }
    
    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it, every later write to this file would
        // keep calling back into the finished activity.
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
    
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    	// Re-reads all thirteen checkbox keys on any change, whatever key changed, so one write
    	// refreshes every flag. The defaults here apply only to absent keys. The big bunny key is
    	// spelled checBoxBigBunny, matching the lookup in SetPrefState.
    	mBunny = sharedPreferences.getBoolean("cheskBoxBunny", false);
    	mRain = sharedPreferences.getBoolean("cheskBoxRain", true);    	
    	mButterFlies = sharedPreferences.getBoolean("cheskBoxButterFlies", false);
    	mBlossomsRed = sharedPreferences.getBoolean("cheskBoxBlosomRed", true);
    	mBlossomsBlue = sharedPreferences.getBoolean("cheskBoxBlosomBlue", false);
    	mLeaves = sharedPreferences.getBoolean("cheskBoxLeaves", true);
    	mFireFlies = sharedPreferences.getBoolean("cheskBoxFireFlies", true);
    	mBubbles = sharedPreferences.getBoolean("cheskBoxBubbles", true);
    	mMagicFairy = sharedPreferences.getBoolean("cheskBoxMagicFairy", true);
    	mStars = sharedPreferences.getBoolean("cheskBoxTwinklingStars", true);
    	mTouch = sharedPreferences.getBoolean("cheskBoxTouch", true);
    	mSound = sharedPreferences.getBoolean("cheskBoxSound", true);
    	mBigBunny = sharedPreferences.getBoolean("checBoxBigBunny", true);
	}

	private void SetPrefState()
	{		
		// Reads the snapshot written by onPause, not the checkbox keys. On a first run nothing is
		// stored, so the defaults decide: bunny on; rain, butterflies and blue blossoms off; all
		// the rest on.
		SharedPreferences pref = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
	    mBunny = pref.getBoolean("sBunny", true);
	    mRain = pref.getBoolean("sRain", false);
	    mButterFlies = pref.getBoolean("sButterFlies", false);
	    mBlossomsRed = pref.getBoolean("sBlossomsRed", true);
	    mBlossomsBlue = pref.getBoolean("sBlossomsBlue", false);
	    mLeaves = pref.getBoolean("sLeaves", true);
	    mFireFlies = pref.getBoolean("sFireFlies", true);
	    mBubbles = pref.getBoolean("sBubbles", true);
	    mMagicFairy = pref.getBoolean("sMagicFairy", true);
	    mStars = pref.getBoolean("sStars", true);
	    mTouch = pref.getBoolean("sTouch", true);
	    mSound = pref.getBoolean("sSound", true);
	    mBigBunny = pref.getBoolean("sBigBunny", true);

	    
		// Pushing each flag into its checkbox makes the screen match the snapshot. setChecked also
		// persists the value under the checkbox key, which onSharedPreferenceChanged reads later.
		// A key absent from the XML would make findPreference return null here.
		CheckBoxPreference cbp0 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxBunny");
		cbp0.setChecked(mBunny);
		
		CheckBoxPreference cbp1 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("checBoxBigBunny");
		cbp1.setChecked(mBigBunny);
		
		CheckBoxPreference cbp2 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxRain");
		cbp2.setChecked(mRain);
		
		CheckBoxPreference cbp3 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxFireFlies");
		cbp3.setChecked(mFireFlies);
		   
		CheckBoxPreference cbp4 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxButterFlies");
		cbp4.setChecked(mButterFlies);
		
		CheckBoxPreference cbp5 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxBlosomRed");
		cbp5.setChecked(mBlossomsRed);
		
		CheckBoxPreference cbp6 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxBlosomBlue");
		cbp6.setChecked(mBlossomsBlue);
		
		CheckBoxPreference cbp7 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxLeaves");
		cbp7.setChecked(mLeaves);
		
		CheckBoxPreference cbp8 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxBubbles");
		cbp8.setChecked(mBubbles);
		
		CheckBoxPreference cbp9 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxMagicFairy");
		cbp9.setChecked(mMagicFairy);
		
		CheckBoxPreference cbp10 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxTwinklingStars");
		cbp10.setChecked(mStars);
		
		CheckBoxPreference cbp11 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxTouch");
		cbp11.setChecked(mTouch);
		
		CheckBoxPreference cbp12 = (CheckBoxPreference) this.getPreferenceManager().
		findPreference("cheskBoxSound");
		cbp12.setChecked(mSound);
	}

}
