/*
 * Runs the live wallpaper on AndEngine. onLoadEngine sets up a 480x800 portrait engine and works
 * out scale factors from the real display. onLoadResources has each scene element cut its images
 * into shared textures, then loads those textures. onLoadScene attaches every element to a
 * four-layer scene, reads saved preferences into Settings, applies visibility and registers a
 * per-frame handler. That handler measures frame time into mFPSFactor and calls each element's
 * Manage, which reads it as its time step. The elements are static, so a single set is shared.
 */
package com.brimero.bunnyforest;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.brimero.lwextensiongls2.BaseLiveWallpaperService;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class LiveWallpaper extends BaseLiveWallpaperService {	
	public static final int SCREEN_WIDTH    = 480;
	public static final int SCREEN_HEIGHT   = 800;
	
	public static final int LAYER_BACKGROUND = 0;
	public static final int LAYER_MIDLE1 = 1;
	public static final int LAYER_MIDLE2 = 2;
	public static final int LAYER_FOREGROUND = 3;
	
	public static Scene mScene;
	static FPSCounter fpsCounter;
	/**
	 * Holds the seconds elapsed since the previous update, which every Manage uses as its time
	 * step. It is 0.1 until the first frame.
	 */
	static float mFPSFactor = 0.1f;
	public static String mAppVersion;
	static int mRealScreenWidth;
	static int mRealScreenHeight;
	static float mTouchXFactor;
	static float mTouchYFactor;
	/**
	 * Timestamp taken at the end of the last update. Inside onUpdate it briefly holds the elapsed
	 * milliseconds.
	 */
	private long time = System.currentTimeMillis();	
	
	static SmoothCamera mSmoothCamera = new SmoothCamera();
	
	static MySound mMySound = new MySound();
	
	static MainBackground mMainBackground = new MainBackground();

	static Trees mTrees = new Trees();
	static Clouds mClouds = new Clouds();
	static Branches mBranches = new Branches();
	static FireFlies mFireFlies = new FireFlies();
	static Masks mMasks = new Masks();
	static Bunnies mBunnies = new Bunnies();
	static Bubbles mBubbles = new Bubbles();
	static Leaves mLeaves = new Leaves();
	static Flowers mFlowers = new Flowers();
	static TwinklingStars mTwinklingStars = new TwinklingStars();
	
	static MagicFairy mMagicFairy = new MagicFairy();
	
	static Rain mRain = new Rain();
	
	static ButterFlies mButterFlies = new ButterFlies();
	
	static BigBunny mBigBunny = new BigBunny();
	

	private Texture mMainTexture0;
	private Texture mMainTexture1;
	private Texture mMainTexture2;	
	
	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		//---------------------------------------------
		// Gather application version name
		//---------------------------------------------		
    	try{
    		// If the lookup fails, mAppVersion stays null and only the message is logged.
    		mAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;			
		}
		catch(PackageManager.NameNotFoundException e){
			Log.v(">>>>>>>>>>>>",e.getMessage());	
		}
		
		//---------------------------------------------
		// Gather current device screen size
		//---------------------------------------------		
		Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		LiveWallpaper.mRealScreenWidth = display.getWidth();
		LiveWallpaper.mRealScreenHeight = display.getHeight();
		
		//---------------------------------------------
		// Compute touch factor's
		//---------------------------------------------		
		LiveWallpaper.mTouchXFactor = SCREEN_WIDTH / (float)LiveWallpaper.mRealScreenWidth;
		LiveWallpaper.mTouchYFactor = SCREEN_HEIGHT / (float)LiveWallpaper.mRealScreenHeight;
		
		//---------------------------------------------
		// Init camera
		//---------------------------------------------
		final Camera  mCamera  = new Camera (0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		// The ratio policy keeps the 480:800 aspect ratio. Sound and music are enabled so MySound
		// can play.
		EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(SCREEN_WIDTH, SCREEN_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true);
		
		//---------------------------------------------
		// Disable extensions
		//---------------------------------------------
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		
		return new org.anddev.andengine.engine.Engine(eo);
	}	

	@Override
	public void onLoadResources() {
		// One 1024x1024 texture holds most elements' images. Each LoadTextures places its images
		// at fixed coordinates, so those areas must not overlap.
		this.mMainTexture0 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// The two repeating textures are used only by Clouds.
		this.mMainTexture1 = new Texture(512, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 
		this.mMainTexture2 = new Texture(512, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA); 

		mMainBackground.LoadTextures(mMainTexture0, this);
		mTrees.LoadTextures(mMainTexture0, this);		
		mClouds.LoadTextures(mMainTexture1, mMainTexture2, this);		
		mBranches.LoadTextures(mMainTexture0, this);				
		mFireFlies.LoadTextures(mMainTexture0, this);		
		mMasks.LoadTextures(mMainTexture0, this);		
		mBunnies.LoadTextures(mMainTexture0, this);		
		mBubbles.LoadTextures(mMainTexture0, this);		
		mLeaves.LoadTextures(mMainTexture0, this);		
		mFlowers.LoadTextures(mMainTexture0, this);
		mTwinklingStars.LoadTextures(mMainTexture0, this);
		
		mMagicFairy.LoadTextures(mMainTexture0, this);
		mRain.LoadTextures(mMainTexture0, this);
		mButterFlies.LoadTextures(mMainTexture0, this);
		mBigBunny.LoadTextures(mMainTexture0, this);
		
		// The textures are loaded only after every element has added its images.
		this.mEngine.getTextureManager().loadTexture(this.mMainTexture0);
		this.mEngine.getTextureManager().loadTexture(this.mMainTexture1);
		this.mEngine.getTextureManager().loadTexture(this.mMainTexture2);
		
		mMySound.Load(this);
	}

	@Override
	public Scene onLoadScene() {
		fpsCounter = new FPSCounter();
		mEngine.registerUpdateHandler(fpsCounter);
		
		//---------------------------------------------
		//Create scene object.
		//---------------------------------------------
		mScene = new Scene(4);
		
		// Elements that share a layer are drawn in the order they are attached, so later calls
		// draw on top.
		mMainBackground.AddToScene(mScene);
		mTwinklingStars.AddToScene(mScene);
		mClouds.AddToScene(mScene);
		mTrees.AddToScene(mScene);
		mBranches.AddToScene(mScene);		
		mBubbles.AddToScene(mScene);		
		mBunnies.AddToScene(mScene);		
		mFlowers.AddToScene(mScene);		
		mMasks.AddToScene(mScene);		
		mLeaves.AddToScene(mScene);
		mFireFlies.AddToScene(mScene);
		mMagicFairy.AddToScene(mScene);
		mRain.AddToScene(mScene);
		mButterFlies.AddToScene(mScene);
		mBigBunny.AddToScene(mScene);
		
		// Read after AddToScene, because SetFlowers and Enable act on sprites created there. The
		// second argument is the value used when a key was never saved.
		SharedPreferences pref = getSharedPreferences(Settings.PREFS_NAME, MODE_PRIVATE);
		Settings.mBunny = pref.getBoolean("sBunny", true);
		Settings.mRain = pref.getBoolean("sRain", false);
		Settings.mButterFlies = pref.getBoolean("sButterFlies", false);
		Settings.mBlossomsRed = pref.getBoolean("sBlossomsRed", true);		
		Settings.mBlossomsBlue = pref.getBoolean("sBlossomsBlue", false);
		Settings.mLeaves = pref.getBoolean("sLeaves", true);
		Settings.mFireFlies = pref.getBoolean("sFireFlies", true);
		Settings.mBubbles = pref.getBoolean("sBubbles", true);
		Settings.mMagicFairy = pref.getBoolean("sMagicFairy", true);
		Settings.mStars = pref.getBoolean("sStars", true);
		Settings.mTouch = pref.getBoolean("sTouch", true);
		Settings.mSound = pref.getBoolean("sSound", true);
		Settings.mBigBunny = pref.getBoolean("sBigBunny", true);
		
		// Flowers are switched by two colour flags instead of an Enable call.
		mFlowers.SetFlowers();
		
		mBubbles.Enable(Settings.mBubbles);
		mBunnies.Enable(Settings.mBunny);
		mFireFlies.Enable(Settings.mFireFlies);
		mLeaves.Enable(Settings.mLeaves);
		mTwinklingStars.Enable(Settings.mStars);
		mMagicFairy.Enable(Settings.mMagicFairy);
		mRain.Enable(Settings.mRain);
		mButterFlies.Enable(Settings.mButterFlies);
		mBigBunny.Enable(Settings.mBigBunny);
		
		createUpdateHandler(mScene);
		
		return mScene;
	}
	


	private void createUpdateHandler(Scene sceneIn)
	{
		sceneIn.registerUpdateHandler(new IUpdateHandler()
		{
			public void onUpdate(float pSecondsElapsed)
	          {	
				// Elapsed milliseconds become seconds, so 33 ms gives 0.033. On a zero gap the
				// previous factor stays. A gap above 0.7 s is replaced by 0.03 to avoid a large
				// jump.
				time = System.currentTimeMillis()-time;
				if(time > 0)
					mFPSFactor = time * 0.001f;	
				if(mFPSFactor > 0.7){
					mFPSFactor = 0.03f;
				}
				// The camera is updated first so that every Manage call reads the current
				// SmoothCamera.Pos.
				mSmoothCamera.Manage(mxOffset);
				mTrees.Manage();
				mClouds.Manage();
				mMasks.Manage();
				mBunnies.Manage();
				mBubbles.Manage();
				mLeaves.Manage();
				mBranches.Manage();
				
				mFireFlies.Manage();
				mFlowers.Manage();
				
				mMagicFairy.Manage();
				mRain.Manage();
				mButterFlies.Manage();
				
				mBigBunny.Manage();
				
				mTwinklingStars.Manage();
				
				// Stamped after all Manage calls, so the next frame's time counts from the end of
				// this update.
				time = System.currentTimeMillis();
			}
													
			public void reset()
			{
			}
		});
	}
	
	@Override
	public void onLoadComplete() {

	}

	public void onDestroy() {
		// The sound resources are released after the base class has shut down.
		super.onDestroy();	
		mMySound.Release();
	}	
}
