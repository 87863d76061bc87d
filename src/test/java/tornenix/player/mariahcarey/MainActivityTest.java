/*
 * Tests MainActivity through its real views under Robolectric. Each test builds the activity and,
 * where needed, advances the paused main looper past the splash. It then acts on views and reads
 * shadows for started intents, dialogs and toasts. The helpers share one pattern: scroll the outer
 * list, idle the looper so holders exist, then reach a line's cells as its child 1. Ads and the
 * player answer on the device, so the network state set on the shadow ConnectivityManager decides
 * whether ads load, and registering a player activity decides whether a tap can start playback.
 */
package tornenix.player.mariahcarey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The expected share text and web fallback address; it must match the package id the app
     * builds its links from.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=tornenix.player.mariahcarey";

    @Before
    public void newProcess() throws Exception {
        // The settings singleton outlives a test in this class loader, as it would not a process.
        Field instance = SharedPreferenceUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static MainActivity start() {
        // setup() runs create, start, resume and visible, so views are laid out while timed splash
        // work still waits on the paused looper.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(int seconds) {
        // Advances the paused looper's clock and runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static MainActivity startPastSplash() {
        MainActivity activity = start();
        // Three seconds is the span the splash test shows is enough for the splash to be gone.
        idle(3);
        return activity;
    }

    private static void setNetworkConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the Wi-Fi type, subtype 0, the available flag and
        // the connected flag.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    private static RecyclerView.ViewHolder row(MainActivity activity, int row) {
        RecyclerView rows = (RecyclerView) activity.materialLeanBack.getChildAt(0);
        // Off-screen rows have no holder until they are scrolled into view and laid out by idling.
        rows.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(row);
    }

    private static VideoViewHolder cell(MainActivity activity, int row, int cell) {
        // Child 1 of a normal line is its cell list, with the title as child 0; this holds only
        // for lines that are not custom.
        RecyclerView cells = (RecyclerView) ((ViewGroup) row(activity, row).itemView).getChildAt(1);
        // The result is null if that cell is not laid out, so callers pick cells near the start of
        // a line.
        return (VideoViewHolder) cells.findViewHolderForAdapterPosition(cell);
    }

    private static void registerPlayer(Activity activity) {
        // Adds an activity in the YouTube package that answers ACTION_PLAY, so a play intent can
        // resolve; without it a tap shows the missing-service dialog.
        ComponentName player = new ComponentName("com.google.android.youtube", "Player");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(player,
                new IntentFilter(YouTubeStandalonePlayer.ACTION_PLAY));
    }

    private static Intent tap(MainActivity activity, int row, int cell) {
        // A click may post work, so the looper is idled before reading the next started intent,
        // which is null when nothing started.
        cell(activity, row, cell).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashLocksTheDrawerUntilItHasFaded() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_splash).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        idle(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_center).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_splash).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        // The default shadow network is connected, so no dialog is expected here.
        assertNull("no dialog with a network", ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutNetworkTheDialogOffersWifiSettingsAndNoBannerShows() {
        MainActivity activity = start();
        // The network is cut after setup but before the looper runs, so the queued check and the
        // ad loads see it disconnected.
        setNetworkConnected(false);
        idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogInternet && dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_view_border).getVisibility());

        dialog.findViewById(R.id.tv_popup_settings).performClick();
        assertFalse(dialog.isShowing());
        // The settings button both closes the dialog and opens the Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The network is still down, so a second activity shows a new dialog; ignore only
        // dismisses it and starts nothing.
        MainActivity again = startPastSplash();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.tv_popup_ignore).performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void networkIsAvailableOnlyWhenTheActiveOneIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        setNetworkConnected(true);
        assertTrue(TestConnectionNetwork.isNetworkAvailable(context));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, meaning none at all, must also count as unavailable.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(TestConnectionNetwork.isNetworkAvailable(context));
    }

    @Test
    public void rowsShowTheHeaderThenEachPlaylistWithItsCells() {
        MainActivity activity = startPastSplash();
        RecyclerView rows = (RecyclerView) activity.materialLeanBack.getChildAt(0);
        // There is one outer row per playlist name; row 0 is the header, so titles are checked
        // from row 1 on.
        assertEquals(DataUtils.namePlayList.length, rows.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.header),
                ((TextView) row(activity, 0).itemView.findViewById(R.id.tvHeader)).getText().toString());
        for (int i = 1; i < DataUtils.namePlayList.length; i++) {
            TextView title = (TextView) ((ViewGroup) row(activity, i).itemView).getChildAt(0);
            assertEquals(DataUtils.namePlayList[i], title.getText().toString());
            // Upper case comes from display, not from the text, so getText still equals the raw
            // name.
            assertTrue(title.isAllCaps());
        }
        VideoViewHolder cell = cell(activity, 16, 1);
        assertEquals("  Silent Night", cell.textView.getText().toString());
        // getLoadingUriForView gives the loader's key, which can carry a size suffix after the
        // URI, hence startsWith.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(cell.imageView)
                .startsWith("https://i.ytimg.com/vi/sample16v02/hqdefault.jpg"));
    }

    @Test
    public void tapPlaysTheRestOfTheRowOrOneVideoFullscreenAsSet() {
        MainActivity activity = startPastSplash();
        registerPlayer(activity);
        // With the defaults (auto-next on, fullscreen off), tapping row 1 cell 0 plays a list from
        // that cell to the row's end in lightbox mode.
        Intent played = tap(activity, 1, 0);
        assertEquals(Arrays.asList("sample01v01", "sample01v02"),
                played.getStringArrayListExtra(YouTubeStandalonePlayer.EXTRA_VIDEO_IDS));
        assertTrue(played.getBooleanExtra(YouTubeStandalonePlayer.EXTRA_LIGHTBOX_MODE, false));

        ((CheckBox) activity.findViewById(R.id.cb_settings_autonext)).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_settings_fullscreen)).performClick();
        played = tap(activity, 3, 1);
        assertEquals("sample03v02", played.getStringExtra(YouTubeStandalonePlayer.EXTRA_VIDEO_ID));
        assertFalse(played.getBooleanExtra(YouTubeStandalonePlayer.EXTRA_LIGHTBOX_MODE, true));
    }

    @Test
    public void tapWithoutAPlayerShowsTheServiceMissingDialog() {
        MainActivity activity = startPastSplash();
        // No player is registered, so nothing starts and the tap ends in a dialog instead.
        assertNull(tap(activity, 2, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
    }

    @Test
    public void playerFailureShowsAFixOrALongToast() {
        MainActivity activity = startPastSplash();
        registerPlayer(activity);
        Intent played = tap(activity, 1, 0);
        // receiveResult hands the result to the activity as if the player had returned. With null
        // data there is only a bare cancel, which is ignored.
        shadowOf(activity).receiveResult(played, Activity.RESULT_CANCELED, null);
        assertNull("a plain cancel is ignored", ShadowDialog.getLatestDialog());
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(activity).receiveResult(played, Activity.RESULT_CANCELED, new Intent()
                .putExtra(YouTubeStandalonePlayer.EXTRA_INITIALIZATION_RESULT, "SERVICE_MISSING"));
        Dialog fix = ShadowDialog.getLatestDialog();
        assertTrue(fix instanceof AlertDialog && fix.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(activity).receiveResult(played, Activity.RESULT_CANCELED, new Intent()
                .putExtra(YouTubeStandalonePlayer.EXTRA_INITIALIZATION_RESULT, "UNKNOWN_ERROR"));
        assertEquals(activity.getString(R.string.error_player, "UNKNOWN_ERROR"), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void settingsStartFromTheDefaultsAndAreKeptForTheNextStart() throws Exception {
        MainActivity activity = startPastSplash();
        CheckBox autoNext = activity.findViewById(R.id.cb_settings_autonext);
        CheckBox fullscreen = activity.findViewById(R.id.cb_settings_fullscreen);
        assertTrue(autoNext.isChecked());
        assertFalse(fullscreen.isChecked());
        autoNext.performClick();
        fullscreen.performClick();

        // Calling the @Before method mid-test drops the cached settings, so the next activity must
        // read them back from stored preferences.
        newProcess();
        MainActivity next = startPastSplash();
        assertFalse(((CheckBox) next.findViewById(R.id.cb_settings_autonext)).isChecked());
        assertTrue(((CheckBox) next.findViewById(R.id.cb_settings_fullscreen)).isChecked());
    }

    @Test
    public void shareClosesTheDrawerAndOffersTheStoreLink() {
        MainActivity activity = startPastSplash();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(Gravity.START, false);
        activity.findViewById(R.id.left_drawer_options_share).performClick();
        for (int i = 0; i < 20; i++) { // the close animates: let it settle
            // computeScroll advances the drawer's scroller one step; 20 passes of 50 ms cover a
            // second of closing animation.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() {
        MainActivity activity = startPastSplash();
        View rate = activity.findViewById(R.id.left_drawer_options_rate);
        // Robolectric does not check for a matching activity by default, so the market URI starts
        // as is.
        rate.performClick();
        assertEquals(Uri.parse("market://details?id=tornenix.player.mariahcarey"),
                shadowOf(activity).getNextStartedActivity().getData());

        // With activity checks on, starting an intent that nothing resolves fails. The market URI
        // now fails, and only the web page is made resolvable, so the fallback is what starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        rate.performClick();
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void interstitialShowsOnEverySecondTapAndLoadsAgain() throws Exception {
        MainActivity activity = startPastSplash();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_border).getVisibility());
        // Read by reflection because the field is private; renaming it breaks this test.
        Field field = MainActivity.class.getDeclaredField("interstitialAds");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(activity);
        // Already loaded, because setup queued the load and startPastSplash idled it with the
        // network connected.
        assertTrue(interstitial.isLoaded());

        tap(activity, 1, 0);
        assertTrue("not shown on the first tap", interstitial.isLoaded());
        // The second tap is not followed by idling. show() has run, but the reload's answer is
        // still queued, so the ad reports not loaded and still loading.
        cell(activity, 1, 1).itemView.performClick();
        assertFalse("shown on the second", interstitial.isLoaded());
        assertTrue(interstitial.isLoading());
        // Idling runs the queued answer, which completes the reload.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void backAsksBeforeExitingAndOkEndsTheProcess() {
        MainActivity activity = startPastSplash();
        // Back does not finish the activity at once; it first shows the exit dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogExit && dialog.isShowing());
        dialog.findViewById(R.id.tv_popup_exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // OK calls System.exit. A temporary SecurityManager turns that call into a catchable
        // exception so the test JVM survives. Its empty checkPermission lets the old manager be
        // put back afterwards.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.findViewById(R.id.tv_popup_exit_ok).performClick();
            // Reached only if the click returned without calling exit.
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run without the exit trap.
            System.setSecurityManager(old);
        }
        // Dismissal and finish are seen after the exception, so both happen before System.exit is
        // called.
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aToastReplacesTheOneBefore() {
        MainActivity activity = startPastSplash();
        activity.showToastMessage("first");
        Toast first = ShadowToast.getLatestToast();
        activity.showToastMessage("second");
        // The earlier toast is cancelled rather than left to time out, so messages never queue
        // behind each other.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
