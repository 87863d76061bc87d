/*
 * Builds the home screen: a splash that slides in and fades out, then a lean-back grid whose rows
 * come from JSON playlist assets and whose cells start YouTube playback, plus a side drawer for
 * settings and share/rate actions. onCreate fixes the order: the image loader, playlist data and
 * preferences must exist before the splash, drawer and adapter use them. listPlaylist is shared by
 * the adapter and playYoutubeVideo, with row 0 reserved for a header. Interstitial ads load at
 * start and reload after each close, while banners load only once the splash has faded out.
 */
package tornenix.player.mariahcarey;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tornenix.player.materialleanback.MaterialLeanBack;

/**
 * Implements DialogExit.OnDialogExit so the exit dialog opened from onBackPressed can call back
 * into onExit.
 */
public class MainActivity extends Activity implements
        DialogExit.OnDialogExit {

    DrawerLayout mDrawer;
    MaterialLeanBack materialLeanBack;
    View pViewAdmob;
    Toast toastMessage;
    LinearLayout layoutMain;
    RelativeLayout layoutSplash;
    SharedPreferenceUtils mSharedPreferenceUtils;
    private AdView mAdView, mAdView2;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    Typeface fontApp;
    /**
     * Row index that the adapter draws as a custom header instead of video cells; initData puts an
     * empty list at this index to match.
     */
    int POSTION_HEADER = 0;
    boolean isPlayingFullscreen = false;

    // YouTube Data API key used by the standalone player
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to read the
     * player's error result.
     */
    static private final int REQ_START_STANDALONE_PLAYER = 1;
    static private final int REQ_RESOLVE_SERVICE_MISSING = 2;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private static final int ANIMATION_DURATION_MILLIS = 300;
    /**
     * Outer index is the grid row and inner index is the cell; row 0 is the empty header list, and
     * row n holds the contents of asset data/playlist n.txt.
     */
    List<List<VideoData>> listPlaylist;

    private InterstitialAd interstitialAds;

    // show ads every two times click
    private int NUMBER_CLICK_FOR_ADS = 2;
    /**
     * Counts clicks since the last interstitial; with NUMBER_CLICK_FOR_ADS at 2, clicks 1 and 2
     * bring it to 1 then 2, which triggers the ad and resets it to 0.
     */
    private int current_number_click = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, since every view lookup depends on this
        // layout.
        setContentView(R.layout.activity_main);

        //TORNENIX: 1 Start with initializing the ImageLoader
        initImageLoader();

        // Created before initData, which appends one row per playlist in order.
        listPlaylist = new ArrayList<>();

        initData();

        // Created before initLeftDrawer and playYoutubeVideo, which read the saved auto-next and
        // full-screen choices from it.
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(getApplicationContext(), getApplicationContext().getPackageName());
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        layoutMain = (LinearLayout) findViewById(R.id.layout_parent);
        layoutSplash = (RelativeLayout) findViewById(R.id.layout_splash);

        // The drawer stays shut while the splash is shown; showMainScreen unlocks it once the
        // splash is gone.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        //TORNENIX: 2 Initializing font
        fontApp = Typeface.createFromAsset(getApplicationContext().getAssets(), "font.otf");


        //TORNENIX: 3 Call this method to initialize the splash screen design
        initSplash();

        initLeftDrawer();

        materialLeanBack = (MaterialLeanBack) findViewById(R.id.materialLeanBack);

        //TORNENIX: 7 Set the font to be used in the LeanBack
        materialLeanBack.setCustomizer(new MaterialLeanBack.Customizer() {
            @Override
            public void customizeTitle(TextView textView) {
                textView.setAllCaps(true);
                textView.setTypeface(fontApp, Typeface.BOLD);
            }

        });

        //TORNENIX: 8 Initializing the data of the LeanBack
        updateUI();


        // Initializes the ads SDK with the app id before any interstitial or banner request is
        // made.
        MobileAds.initialize(getApplicationContext(), getApplicationContext().getResources()
                .getString(R.string.admob_id));

        interstitialAds = new InterstitialAd(
                getApplicationContext());
        interstitialAds
                .setAdUnitId(getApplicationContext().getResources().getString(
                        R.string.intersitital_ad_unit_id));
        // Reloading on close keeps an ad ready for the next time the click counter triggers one.
        interstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startAdsRequest();
            }
        });
        startAdsRequest();

    }

    protected void startAdsRequest() {
        // Skips the request while one is already in flight or an unshown ad is waiting, so calls
        // from onCreate and onAdClosed never overlap.
        if (!interstitialAds.isLoading() && !interstitialAds.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2E6FF8536B61B3C27074A4AE739D79F9").build();
            interstitialAds.loadAd(adRequest);
        }
    }


    //TORNENIX: 5 Initializing the data of the LeanBack
    private void initData() {
        // Empty list for the header row
        List<VideoData> topList = new ArrayList<VideoData>();

        listPlaylist.add(topList);

        // Stops one short of the title count because row 0 is the header. With four titles, i runs
        // 0 to 2 and loads playlist1 to playlist3, giving four rows in total, one per title.
        for (int i = 0; i < DataUtils.namePlayList.length - 1; i++) {
            //TORNENIX: 6 Open text file from assets and copy its contents in array of bytes.
            try {
                InputStream input = getApplicationContext().getAssets().open("data/playlist" + String.valueOf(i + 1) + ".txt");

                // The buffer is sized from available() and filled with a single read. new String
                // then decodes the bytes with the platform default charset.
                int size = input.available();
                byte[] buffer = new byte[size];
                input.read(buffer);
                input.close();

                String str = new String(buffer);
                final Gson objGson = new GsonBuilder().setPrettyPrinting().create();
                // The anonymous TypeToken subclass captures the generic type ArrayList<VideoData>,
                // so Gson builds VideoData objects rather than raw maps.
                Type type = new TypeToken<ArrayList<VideoData>>() {
                }.getType();
                List<VideoData> list = objGson.fromJson(str, type);
                listPlaylist.add(list);

            } catch (Exception e) {
                // A missing or unparsable file is logged and gets an empty row, so later rows keep
                // their titles.
                e.printStackTrace();
                listPlaylist.add(new ArrayList<VideoData>());
            }
        }
    }

    private void updateUI() {
        //TORNENIX: 9 Start initialing all the keys of the LeanBack
        materialLeanBack.setAdapter(new MaterialLeanBack.Adapter<VideoViewHolder>() {
            @Override
            public int getLineCount() {
                // Includes the header row, so the count matches both the number of playlists
                // loaded and the number of titles.
                return listPlaylist.size();
            }

            @Override
            public int getCellsCount(int line) {
                // For the header row this is 0, because initData added an empty list at that
                // index.
                return listPlaylist.get(line).size();
            }

            @Override
            public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int row) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_test, viewGroup, false);
                return new VideoViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final VideoViewHolder viewHolder, final int i) {

                // Reads the item through the holder's row and cell, not the parameter i. The
                // singer_name string is applied as a regex and removed, then every hyphen is
                // removed; with singer_name "Ann", "Ann - Hello" becomes "  Hello", and the spaces
                // are left in place.
                String name = listPlaylist.get(viewHolder.row).get(viewHolder.cell).getName().
                        replaceAll(getApplicationContext().getResources().getString(R.string.singer_name), "")
                        .replaceAll("-", "");
                viewHolder.textView.setText(name);
                viewHolder.textView.setTypeface(fontApp);
                // The listener reads row and cell from the holder when the click happens, so a
                // recycled holder plays whichever item it is showing at that moment.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playYoutubeVideo(viewHolder.row, viewHolder.cell);
                    }
                });


                // Loads asynchronously with the shared options; resetViewBeforeLoading clears a
                // recycled image view so an old thumbnail does not show while the new one loads.
                imageLoader.displayImage(listPlaylist.get(viewHolder.row).get(viewHolder.cell).getLinkImage(), viewHolder.imageView, options);

            }

            @Override
            public String getTitleForRow(int row) {

                // Indexes the titles array directly, so it relies on listPlaylist having exactly
                // one row per title, as initData guarantees.
                return DataUtils.namePlayList[row];
            }

            @Override
            public RecyclerView.ViewHolder getCustomViewForRow(ViewGroup viewgroup, int row) {
                RecyclerView.ViewHolder holder = null;
                // Only the header row gets a holder; other rows return null, which pairs with
                // isCustomView returning false for them.
                if (row == POSTION_HEADER) {
                    View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.header, viewgroup, false);
                    TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
                    tvHeader.setTypeface(fontApp, Typeface.BOLD);
                    holder = new RecyclerView.ViewHolder(view) {
                    };
                }
                return holder;
            }

            @Override
            public boolean isCustomView(int row) {
                return row == POSTION_HEADER;
            }

            @Override
            public void onBindCustomView(RecyclerView.ViewHolder viewHolder, int row) {
                super.onBindCustomView(viewHolder, row);

            }
        });
    }


    protected void playYoutubeVideo(int row, int cell) {
        // The interstitial is shown before the player intent is launched, and only every
        // NUMBER_CLICK_FOR_ADS clicks.
        current_number_click++;
        if(current_number_click >= NUMBER_CLICK_FOR_ADS) {
            current_number_click = 0;
            showInterstitialAds();
        }
        Intent intent;
        // Lightbox mode is used when the full-screen preference is off, which is its default.
        boolean lightboxMode = !mSharedPreferenceUtils.get_IsFullScreen();
        // With auto-next on, the queue runs from the clicked cell to the end of its row. Clicking
        // cell 2 in a five-video row queues cells 2, 3 and 4, and start index 0 is the clicked
        // video.
        if(mSharedPreferenceUtils.get_EnableNext()){
            List<String> videoList = new ArrayList<>();
             for (int i = cell; i < listPlaylist.get(row).size(); i++) {
                 videoList.add(listPlaylist.get(row).get(i).getLinkVideo());
            }
            // The two zeros are the start index in the list and the start time in milliseconds;
            // true starts playback automatically.
            intent = YouTubeStandalonePlayer.createVideosIntent(
                    this, DEVELOPER_KEY, videoList, 0, 0, true, lightboxMode);
        } else {
            intent = YouTubeStandalonePlayer.createVideoIntent(
                    this, DEVELOPER_KEY, listPlaylist.get(row).get(cell).getLinkVideo(), 0, true, lightboxMode);
        }
        if (intent != null) {
            // Launches only when some installed activity can handle the player intent; otherwise
            // it shows the standard dialog for a missing YouTube service.
            if (canResolveIntent(intent)) {
                startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
            } else {
                // Could not resolve the intent - must need to install or update the YouTube API service.
                YouTubeInitializationResult.SERVICE_MISSING
                        .getErrorDialog(this, REQ_RESOLVE_SERVICE_MISSING).show();
            }
        }
    }

    private void showInterstitialAds() {
        if(interstitialAds != null) {
            // If no ad has loaded yet the click plays the video without an ad, and the counter has
            // already been reset.
            if (interstitialAds.isLoaded()) {
                interstitialAds.show();
            }
        }
    }

    public void showToastMessage(String message) {
        // Cancels the previous toast so a fast series of messages replaces the old one rather than
        // queuing up.
        if (toastMessage != null) {
            toastMessage.cancel();
        }
        toastMessage = Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT);
        toastMessage.show();
    }

    @Override
    protected void onPause() {
        // Banner views stay null until initBannerAds runs after the splash fades, so these null
        // checks cover a pause that happens during the splash.
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mAdView2 != null) {
            mAdView2.pause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mAdView2 != null) {
            mAdView2.resume();
        }

    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        if (imageLoader != null) {
            // Stops the image loader and releases its resources along with the activity.
            imageLoader.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Builds a fresh dialog on each back press; choosing exit in it calls onExit.
        DialogExit dialogExit = new DialogExit(this, fontApp);
        dialogExit.setOnDialogExit(this);
        if (!dialogExit.isShowing()) {
            dialogExit.show();
        }
    }

    //TORNENIX: 4 Start implementing the ImageLoader
    private void initImageLoader() {
        // Disk cache folder under the app's cache dir; mkdir creates only this last folder, since
        // the parent already exists.
        File cacheDir = new File(getApplicationContext().getCacheDir(), "imgcachedir");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        // RGB_565 stores 2 bytes per pixel instead of the 4 bytes used by ARGB_8888, so each
        // thumbnail bitmap takes half the memory.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading()
                .cacheOnDisc()
                .cacheInMemory()
                .build();

        // The disc cache size is 100 * 1024 * 1024 = 104857600 bytes; the weak memory cache lets
        // the garbage collector reclaim bitmaps.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .discCache(new UnlimitedDiscCache(cacheDir))
                .discCacheSize(100 * 1024 * 1024)
                .build();

        // The singleton must be initialized before displayImage is first called from the adapter.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
    }

    private void initSplash() {
        TextView tvSplash = (TextView) findViewById(R.id.tv_splash);
        tvSplash.setTypeface(fontApp);
        TextView tvSplash2 = (TextView) findViewById(R.id.tv_splash2);
        tvSplash2.setTypeface(fontApp);

        final RelativeLayout splashCenter = (RelativeLayout) findViewById(R.id.splash_center);
        // Hidden until the delayed runnable starts the slide animation and makes it visible.
        splashCenter.setVisibility(View.INVISIBLE);

        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translation_left_side);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the slide-in ends, the fade-out starts, and the network check runs at the
                // same time so the no-connection dialog appears over the emerging main screen.
                showMainScreen();
                if (!TestConnectionNetwork.isNetworkAvailable(getApplicationContext())) {
                    DialogInternet dialogInternet = new DialogInternet(MainActivity.this, fontApp);
                    if (!dialogInternet.isShowing()) {
                        dialogInternet.show();
                    }
                }
            }
        });
        Handler h = new Handler();
        // Waits 1000 ms before the splash content begins to slide in.
        h.postDelayed(new Runnable() {
            public void run() {
                splashCenter.clearAnimation();
                splashCenter.startAnimation(animation);
                splashCenter.setVisibility(View.VISIBLE);
            }
        }, 1000);

    }

    protected void showMainScreen() {
        Animation alphaAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // GONE removes the splash from layout; only then are the drawer unlocked and the
                // banners requested.
                layoutSplash.setVisibility(View.GONE);
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                initBannerAds();

            }
        });
        layoutSplash.clearAnimation();
        layoutSplash.startAnimation(alphaAnim);
    }

    protected void initBannerAds() {
        pViewAdmob = findViewById(R.id.ad_view_border);
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2E6FF8536B61B3C27074A4AE739D79F9").build();
        // The border view around the first banner is shown while an ad is loaded or open and
        // hidden when it closes or fails.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                pViewAdmob.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                pViewAdmob.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                pViewAdmob.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                pViewAdmob.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);
        // The second banner is loaded without a listener, so no view visibility tracks its state.
        mAdView2 = (AdView) findViewById(R.id.ad_view2);
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("2E6FF8536B61B3C27074A4AE739D79F9").build();
        mAdView2.loadAd(adRequest2);
    }

    private void initLeftDrawer() {
        TextView tvHeader1 = (TextView) findViewById(R.id.tv_left_drawer_header1);
        TextView tvHeader2 = (TextView) findViewById(R.id.tv_left_drawer_header2);

        TextView tvSettings = (TextView) findViewById(R.id.tv_left_drawer_settings);
        TextView tvOptions = (TextView) findViewById(R.id.tv_left_drawer_options);
        TextView tvSettingsNext = (TextView) findViewById(R.id.tv_setting_autonext1);
        TextView tvSettingsNext2 = (TextView) findViewById(R.id.tv_setting_autonext2);
        TextView tvSettingsFullScreen1 = (TextView) findViewById(R.id.tv_setting_fullscreen1);
        TextView tvSettingsFullScreen2 = (TextView) findViewById(R.id.tv_setting_fullscreen2);

        TextView tvOptionsShare = (TextView) findViewById(R.id.tv_left_options_share);
        TextView tvOptionsRate = (TextView) findViewById(R.id.tv_left_options_rate);

        tvHeader1.setTypeface(fontApp, Typeface.BOLD);
        tvHeader2.setTypeface(fontApp);
        tvSettings.setTypeface(fontApp, Typeface.BOLD);
        tvOptions.setTypeface(fontApp, Typeface.BOLD);
        tvSettingsNext.setTypeface(fontApp, Typeface.BOLD);
        tvSettingsNext2.setTypeface(fontApp);
        tvSettingsFullScreen1.setTypeface(fontApp, Typeface.BOLD);
        tvSettingsFullScreen2.setTypeface(fontApp);
        tvOptionsShare.setTypeface(fontApp, Typeface.BOLD);
        tvOptionsRate.setTypeface(fontApp, Typeface.BOLD);

        CheckBox cbAutoNext = (CheckBox) findViewById(R.id.cb_settings_autonext);
        CheckBox cbFullScreen = (CheckBox) findViewById(R.id.cb_settings_fullscreen);

        // Checkbox states are set before the listeners are attached, so restoring saved values
        // does not write them straight back.
        cbAutoNext.setChecked(mSharedPreferenceUtils.get_EnableNext());
        cbFullScreen.setChecked(mSharedPreferenceUtils.get_IsFullScreen());

        cbAutoNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSharedPreferenceUtils.set_EnableNext(isChecked);
            }
        });

        cbFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSharedPreferenceUtils.set_IsFullScreen(isChecked);
            }
        });

        RelativeLayout layoutShare = (RelativeLayout) findViewById(R.id.left_drawer_options_share);
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the drawer first so it is not left open behind the share chooser.
                if (mDrawer != null
                        && mDrawer.isDrawerOpen(Gravity.START)) {
                    mDrawer.closeDrawer(Gravity.START);
                }
                String packageName = getApplicationContext().getPackageName();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                share.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(R.string.app_name));
                // Shares the store web link built from this app's package name.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);

                startActivity(Intent.createChooser(share, "Share this application"));
            }
        });

        RelativeLayout layoutRate = (RelativeLayout) findViewById(R.id.left_drawer_options_rate);
        layoutRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawer != null
                        && mDrawer.isDrawerOpen(Gravity.START)) {
                    mDrawer.closeDrawer(Gravity.START);
                }
                // Tries the market: scheme first; if no app handles it, ActivityNotFoundException
                // falls back to the web store page.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri
                            .parse("https://play.google.com/store/apps/details?id=" +
                                    getApplicationContext().getPackageName());
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goMarket);
                }
            }
        });


    }


    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        // A non-empty result means at least one activity can handle the intent.
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_START_STANDALONE_PLAYER) {
            // Ignores successful returns and results without data. A user-recoverable error shows
            // the YouTube dialog; any other error shows a long toast that fills its reason into
            // the error_player format string.
            if (resultCode != RESULT_OK && data != null) {
                YouTubeInitializationResult errorReason =
                        YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(this, 0).show();
                } else {
                    String errorMessage =
                            String.format(getString(R.string.error_player), errorReason.toString());
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    @Override
    public void onExit() {
        // After finish, System.exit ends the whole process rather than just this activity.
        finish();
        System.exit(0);
    }


}
