/*
 * Robolectric tests of the tutorial content screen, driven by tapping rows in the tutorials list
 * and reading the fragment's public views and its ContentManager. The helpers open a row and wait
 * for the fragment's manager, go back through the back dispatcher, and format a page as the
 * counter text plus the 0-based position. The before hook empties ProductLoader's cached items and
 * tutorials, so each test and each second launch reads the bundled data again. The tests cover
 * paging, pixel-grid pages, state across recreation, favourites, the rewarded-ad gate on
 * favourites and interstitial counting.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;
import app.core.ProductLoader;
import app.items.ItemAdapter;
import app.prefs.PreferencesHolder;
import app.screens.ContentFragment;
import app.screens.TutorialsFragment;
import app.util.ContextHelper;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/** The content screen reached by tapping a tutorial card. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {

    @Before
    public void clearCaches() {
        // ProductLoader is a singleton, so without this the lists loaded by one test would carry
        // into the next.
        ProductLoader.INSTANCE.items = CollectionsKt.emptyList();
        ProductLoader.INSTANCE.tutorials = MapsKt.emptyMap();
    }

    private static ContentFragment open(AppActivity a, int row) {
        // Rows exist only once the list is attached, so the wait covers both the fragment and its
        // list.
        UiTestSupport.waitFor(() -> UiTestSupport.current(a) instanceof TutorialsFragment && UiTestSupport.list(a) != null);
        // row is an adapter position. In these tests row 2 is tutorial 101 with three image pages,
        // and row 5 is a puzzle with five grid pages.
        UiTestSupport.rows(UiTestSupport.list(a)).get(row).performClick();
        return loaded(a);
    }

    private static ContentFragment loaded(AppActivity a) {
        // The fragment can be current before it has built its ContentManager, so both are awaited.
        UiTestSupport.waitFor(() -> UiTestSupport.current(a) instanceof ContentFragment
                && ((ContentFragment) UiTestSupport.current(a)).contentManager != null);
        return (ContentFragment) UiTestSupport.current(a);
    }

    private static void back(AppActivity a) {
        a.getOnBackPressedDispatcher().onBackPressed();
        UiTestSupport.waitFor(() -> UiTestSupport.current(a) instanceof TutorialsFragment);
    }

    private static String page(ContentFragment f) {
        // For the first of three pages this gives 1/3@0, since the counter is 1-based and position
        // is 0-based.
        return f.pageCounter.getText() + "@" + f.contentManager.position;
    }

    private static int icon(ContentFragment f) {
        // Drawables are compared by the resource id Robolectric's shadow records for them.
        return shadowOf(f.favoriteButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesMoveWithinTheStepsAndShowTheirImages() {
        AppActivity a = UiTestSupport.launch().get();
        ContentFragment f = open(a, 2);
        assertEquals("1/3@0", page(f));
        // Previous on the first page does nothing, so position does not go below 0.
        f.prevButton.performClick();
        assertEquals("1/3@0", page(f));
        f.nextButton.performClick();
        f.nextButton.performClick();
        assertEquals("3/3@2", page(f));
        // The asset file name is the position plus one, so position 2 gives 3.png under the folder
        // for id 101.
        assertEquals("file:///android_asset/images/101/3.png", f.contentManager.item.getItemUrl(2));
        // Glide loads asynchronously, so the test waits for a drawable.
        UiTestSupport.waitFor(() -> f.contentImage.getDrawable() != null);
        // Next on the last page is ignored, and position stays at 2.
        f.nextButton.performClick();
        assertEquals("3/3@2", page(f));
        f.prevButton.performClick();
        assertEquals("2/3@1", page(f));
        // Reset returns to the first page from any position.
        f.resetButton.performClick();
        assertEquals("1/3@0", page(f));
        f.backButton.performClick();
        UiTestSupport.waitFor(() -> UiTestSupport.current(a) instanceof TutorialsFragment);

        // The puzzle's pages are arrays rather than URLs, so they go through showPage's bitmap
        // branch.
        ContentFragment p = open(a, 5);
        assertEquals("1/5@0", page(p));
        int r = Color.parseColor("#FF0000"), w = Color.WHITE;
        // The six colours of the 3 by 2 grid in row order. The zeros are empty cells left
        // transparent because setPixel is skipped for null.
        assertCells(p, r, 0, w, r, w, 0);
        p.nextButton.performClick();
        assertCells(p, Color.GRAY, 0, Color.parseColor("#00AA00"), Color.GRAY, w, 0);
    }

    private static void assertCells(ContentFragment f, int... colours) {
        Bitmap b = ((BitmapDrawable) f.contentImage.getDrawable()).getBitmap();
        assertEquals(3, b.getWidth());
        assertEquals(2, b.getHeight());
        // Cell i is read at x = i % 3 and y = i / 3, the same mapping showPage uses, so cell 4 is
        // at x 1, y 1.
        for (int i = 0; i < 6; i++) assertEquals("cell " + i, colours[i], b.getPixel(i % 3, i / 3));
    }

    @Test
    public void positionSurvivesRecreationAndScreenIsKeptOnWhileStarted() {
        ActivityController<AppActivity> c = UiTestSupport.launch();
        ContentFragment f = open(c.get(), 2);
        f.nextButton.performClick();
        f.nextButton.performClick();
        // reversed is set directly so the test can check that it is saved and restored.
        f.contentManager.reversed = true;
        assertTrue(keptOn(c.get()));
        // Recreation builds a new fragment that must read position and reversed back from the
        // saved bundle. visible stays false because it was never set.
        c.recreate();
        ContentFragment g = loaded(c.get());
        assertNotSame(f, g);
        assertEquals("3/3@2", page(g));
        assertTrue(g.contentManager.reversed);
        assertFalse(g.contentManager.visible);
        assertTrue(keptOn(c.get()));
        // Stopping the activity clears the keep-screen-on flag again.
        c.pause().stop();
        assertFalse(keptOn(c.get()));
    }

    private static boolean keptOn(AppActivity a) {
        return (a.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void heartTogglesStoredFavouriteShownAfterRestart() {
        AppActivity a = UiTestSupport.launch().get();
        PreferencesHolder prefs = ContextHelper.getPreferences(a);
        ContentFragment f = open(a, 2);
        // The heart starts off because nothing is stored yet.
        assertEquals(R.drawable.ic_favorite_off_spec, icon(f));
        f.favoriteButton.performClick();
        // The favourite is stored as the pair 0 and 101, and kotlin Pair's toString adds the
        // parentheses.
        assertEquals("[(0, 101)]", prefs.getFavorites().toString());
        assertEquals(R.drawable.ic_favorite_on_spec, icon(f));
        f.favoriteButton.performClick();
        assertEquals("[]", prefs.getFavorites().toString());
        assertEquals(R.drawable.ic_favorite_off_spec, icon(f));
        // The third tap stores 101 again, then the stored list is edited directly.
        f.favoriteButton.performClick();
        List<Pair<Integer, Integer>> stored = prefs.getFavorites();
        stored.add(0, new Pair<>(0, 999)); // an id no longer in the bundled data is skipped
        prefs.setFavorites(stored);

        // Clearing the caches makes the second launch rebuild everything from storage and bundled
        // data.
        clearCaches();
        AppActivity b = UiTestSupport.launch().get();
        View row = UiTestSupport.rows(UiTestSupport.list(b)).get(2);
        // Row 2, tutorial 101, shows the favourite mark; row 4 keeps it invisible rather than
        // gone, so the layout does not shift.
        assertEquals(View.VISIBLE, row.findViewById(R.id.favoriteView).getVisibility());
        assertEquals(View.INVISIBLE, UiTestSupport.rows(UiTestSupport.list(b)).get(4).findViewById(R.id.favoriteView).getVisibility());
        ((TutorialsFragment) UiTestSupport.current(b)).toolbar.getMenu().performIdentifierAction(R.id.itemFavorites, 0);
        // The list is rebuilt asynchronously, so the test waits for the favourites type and a
        // filled adapter.
        UiTestSupport.waitFor(() -> UiTestSupport.current(b) instanceof TutorialsFragment
                && "tutorials_fragment_type_favorite".equals(((TutorialsFragment) UiTestSupport.current(b)).fragmentType)
                && UiTestSupport.list(b).getAdapter() != null && UiTestSupport.list(b).getAdapter().getItemCount() > 0);
        List<app.items.ListItem> items = ((ItemAdapter) UiTestSupport.list(b).getAdapter()).items;
        // Only tutorial 101 appears, since the 999 entry has no matching tutorial.
        assertEquals(1, items.size());
        assertEquals(101, ((app.items.ListItem.TutorialItem) items.get(0)).tutorial.getId());
        assertEquals(101, loadedFrom(b, 0));
    }

    private static int loadedFrom(AppActivity a, int row) {
        // Opening a favourite must show the heart on and expose the tutorial's id for comparison.
        ContentFragment f = open(a, row);
        assertEquals(R.drawable.ic_favorite_on_spec, icon(f));
        return f.contentManager.item.getId();
    }

    @Test
    public void ninthFavouriteNeedsRewardedAdWhenAdsAreOn() {
        AppActivity a = UiTestSupport.launch().get();
        PreferencesHolder prefs = ContextHelper.getPreferences(a);
        AdManager ads = ContextHelper.getAdManager(a);
        // A rewarded ad must be loaded first, or the confirmed dialog would only report not ready.
        UiTestSupport.waitFor(() -> ads.getAdsLoaded());
        List<Pair<Integer, Integer>> eight = new ArrayList<>();
        for (int i = 1; i <= 8; i++) eight.add(new Pair<>(0, i));
        // With eight favourites stored, adding this tutorial would make a ninth, which needs a
        // rewarded video while ads are on.
        prefs.setFavorites(eight);
        ContentFragment f = open(a, 2);
        f.favoriteButton.performClick();
        // The tap opens the unlock dialog instead of adding, so the list still has eight and the
        // heart stays off.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.favorites), ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(a.getString(R.string.watch_ad_to_add), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals(8, prefs.getFavorites().size());
        assertEquals(R.drawable.ic_favorite_off_spec, icon(f));
        // Confirming shows the rewarded ad. Its reward adds 101 as the ninth entry, turns the
        // heart on and counts one reward_0.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiTestSupport.waitFor(() -> prefs.getFavorites().size() == 9);
        assertEquals(new Pair<>(0, 101), prefs.getFavorites().get(8));
        assertEquals(R.drawable.ic_favorite_on_spec, icon(f));
        assertEquals(1, prefs.sharedPreferences.getInt("reward_0", 0));

        // The item is unselected and ads are turned off, so the same ninth addition now happens at
        // once, without a dialog.
        prefs.setFavorites(eight);
        f.contentManager.item.setSelected(false);
        ads.adsEnabled = false;
        f.favoriteButton.performClick();
        assertEquals(9, prefs.getFavorites().size());
        assertEquals(R.drawable.ic_favorite_on_spec, icon(f));
    }

    @Test
    public void freshOpeningsCountAndShowOrLoadInterstitials() {
        ActivityController<AppActivity> c = UiTestSupport.launch();
        AppActivity a = c.get();
        PreferencesHolder prefs = ContextHelper.getPreferences(a);
        AdManager ads = ContextHelper.getAdManager(a);
        // The first opening counts 1 and neither shows nor loads an interstitial.
        open(a, 2);
        assertEquals(1, prefs.sharedPreferences.getInt("interstitial_count", 0));
        assertNull(ads.interstitialAd);
        back(a);
        // The second opening counts 2 and starts loading one, which arrives asynchronously.
        open(a, 4);
        assertEquals(2, prefs.sharedPreferences.getInt("interstitial_count", 0));
        UiTestSupport.waitFor(() -> ads.interstitialAd != null);
        adformats.FullScreenAd ad = ads.interstitialAd;
        // The loaded ad is kept unshown until the next opening.
        assertFalse(ad.shown);
        back(a);
        // The third opening shows it, and the field is cleared afterwards.
        open(a, 2);
        assertTrue(ad.shown);
        assertNull(ads.interstitialAd);
        back(a);
        // With loading forced true, the fourth opening still counts 4 but starts no new load.
        ads.loading = true;
        open(a, 4);
        assertEquals(4, prefs.sharedPreferences.getInt("interstitial_count", 0));
        // Lets queued work run once before checking that no ad arrived.
        UiTestSupport.waitFor(() -> true);
        assertNull(ads.interstitialAd);
        // Recreation restores the fragment without counting another opening, so the count stays at
        // 4.
        c.recreate();
        loaded(c.get());
        assertEquals(4, prefs.sharedPreferences.getInt("interstitial_count", 0));
    }
}
