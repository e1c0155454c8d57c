/*
 * Drives the tutorials screen through the real AppActivity, checking the rate prompt, store links,
 * opening tutorials behind an ad, card decoration and toolbar navigation. reset clears the
 * ProductLoader singleton's lists before each test and takes the application's PreferencesHolder
 * and its SharedPreferences. Tests seed these preferences before launching and read them back
 * after clicks. launch stores the activity in a, which items, row, next and page all read, so
 * every test calls launch first. go captures the current fragment, runs an action, and returns
 * once a different fragment with a view is in the container; if that fragment is a tutorials
 * screen, it must also have its adapter.
 */
package app;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;
import app.core.ProductLoader;
import app.items.ItemAdapter;
import app.items.ListItem;
import app.levels.AppUtils;
import app.prefs.PreferencesHolder;
import app.screens.*;
import common.AbstractApplication;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import static org.robolectric.Shadows.shadowOf;

/** Jobs of the tutorials screen, each driven from the real AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsScreenTest {
    private AppActivity a;
    private PreferencesHolder h;
    private SharedPreferences p;

    @Before
    public void reset() {
        // Both lists on the shared singleton are reset so that every test starts from the same
        // empty state, whatever an earlier test in the process loaded.
        ProductLoader.INSTANCE.items = CollectionsKt.emptyList();
        ProductLoader.INSTANCE.tutorials = MapsKt.emptyMap();
        h = ((AbstractApplication) RuntimeEnvironment.getApplication()).preferences;
        p = h.sharedPreferences;
    }

    private List<ListItem> launch() {
        a = UiTestSupport.launch().get();
        return items();
    }

    private List<ListItem> items() {
        return ((ItemAdapter) UiTestSupport.list(a).getAdapter()).items;
    }

    private View row(int i) {
        return UiTestSupport.rows(UiTestSupport.list(a)).get(i);
    }

    /**
     * getNextStartedActivity removes the oldest recorded intent from the shadow's queue, so null
     * means no activity was started since the previous call.
     */
    private Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * This builds the link the way the app does: "app" is the source and the app's own package is
     * the third argument. AppUtilsTest shows that when the third argument equals pkg, the campaign
     * is "direct".
     */
    private String page(String pkg) {
        return AppUtils.getStoreUri(pkg, "app", a.getPackageName()).toString();
    }

    /** Runs r, then waits for another fragment (a tutorials one with its list loaded). */
    private Fragment go(Runnable r) {
        Fragment f = UiTestSupport.current(a);
        r.run();
        UiTestSupport.waitFor(() -> {
            Fragment g = UiTestSupport.current(a);
            // The check g != f demands a new fragment instance. A TutorialsFragment additionally
            // needs its adapter set, because its view exists before its list is filled.
            return g != f && g != null && g.getView() != null
                    && (!(g instanceof TutorialsFragment) || UiTestSupport.list(a).getAdapter() != null);
        });
        return UiTestSupport.current(a);
    }

    private static void nav(Toolbar t) {
        // Clicks every ImageButton child of the toolbar; this is how the tests reach the
        // navigation icon.
        for (int i = 0; i < t.getChildCount(); i++) if (t.getChildAt(i) instanceof ImageButton) t.getChildAt(i).performClick();
    }

    @Test
    public void ratePromptOptionsEachRemoveTheRow() {
        // At 9 content openings no rate row appears, while at 10 it does (asserted in the loop),
        // so the prompt needs at least 10.
        p.edit().putInt("content_opening_count", 9).commit();
        assertFalse(launch().get(0) instanceof ListItem.RateItem);
        // Options 0 to 2 are the buttons inside the rate row's second child, in order. The first
        // sets no completion flag and starts nothing. The second opens the app's own store page.
        // The third opens a share chooser.
        for (int option = 0; option < 3; option++) {
            // Each round re-arms the prompt by storing 10 openings and removing the completion
            // flag left by the previous round.
            SharedPreferences.Editor e = p.edit().putInt("content_opening_count", 10).remove("rating_completed");
            if (option > 0) e.putInt("rating_launch_count", 1); // the first time the app's own count is used
            e.commit();
            assertTrue(launch().get(0) instanceof ListItem.RateItem);
            ViewGroup buttons = (ViewGroup) ((ViewGroup) row(0).findViewById(R.id.rateLayout)).getChildAt(1);
            buttons.getChildAt(option).performClick();
            // Whichever button is pressed, the rate row leaves the list, so the eight default
            // items return with the carousel at position 0.
            assertEquals(8, items().size());
            assertTrue(items().get(0) instanceof ListItem.ProductSet);
            Intent in = next();
            if (option == 0) {
                assertNull(in);
                // Both counters are read with -1 as the default, and their sum must be 0 after the
                // postpone option, although 10 openings were stored before the click.
                assertEquals(0, p.getInt("rating_launch_count", -1) + p.getInt("content_opening_count", -1));
                assertFalse(p.getBoolean("rating_completed", false));
                continue;
            }
            assertTrue(p.getBoolean("rating_completed", false));
            if (option == 1) {
                assertEquals(page(a.getPackageName()), in.getDataString());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, in.getAction());
                assertEquals(Intent.ACTION_SEND, ((Intent) in.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            }
        }
        // After the third round, rating_completed stays set, so 10 openings no longer bring the
        // prompt back.
        p.edit().putInt("content_opening_count", 10).commit();
        assertFalse(launch().get(0) instanceof ListItem.RateItem);
    }

    @Test
    public void storePagesFallBackToAnyViewerThenToast() {
        // By default, Robolectric starts intents without resolving them, so every carousel image
        // and the last row each start a store intent pinned to the store app's package.
        launch();
        List<String> pkgs = ((ListItem.ProductSet) items().get(0)).products.stream()
                .map(x -> x.getPackageName()).collect(Collectors.toList());
        ViewGroup strip = (ViewGroup) ((ViewGroup) row(0).findViewById(R.id.imageListView)).getChildAt(0);
        for (int i = 0; i < pkgs.size(); i++) {
            strip.getChildAt(i).performClick();
            Intent in = next();
            assertEquals(page(pkgs.get(i)), in.getDataString());
            assertEquals("com.android.vending", in.getPackage());
        }
        row(7).performClick();
        assertEquals(page("com.example.origy"), next().getDataString());

        // With checkActivities on, an intent starts only if something resolves it. Only the plain
        // VIEW intent for the last row's page gets a resolver, so that row falls back to an intent
        // with no package. The first carousel product has no resolver at all, so nothing starts
        // and the error toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(page("com.example.origy")));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        row(7).performClick();
        Intent in = next();
        assertEquals(view.getDataString(), in.getDataString());
        assertNull(in.getPackage());
        strip.getChildAt(0).performClick();
        assertNull(next());
        assertEquals(a.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardTapOpensTutorialAfterAdOnlyWhenNew() {
        launch();
        // Row 2 is card 101, which opens straight away and raises the content opening count to 1.
        Fragment f = go(() -> row(2).performClick());
        assertEquals(101, f.requireArguments().getInt("tutorial_id"));
        assertEquals(1, p.getInt("content_opening_count", 0));
        go(() -> a.getOnBackPressedDispatcher().onBackPressed());
        // Row 3 is card 102, which first asks the user to watch an ad. The screen stays on the
        // tutorials list until the dialog's positive button is pressed.
        row(3).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.watch_ad_to_open), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertTrue(UiTestSupport.current(a) instanceof TutorialsFragment);
        f = go(() -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(f instanceof ContentFragment);
        assertEquals(102, f.requireArguments().getInt("tutorial_id"));
        assertEquals(1, p.getInt("reward_0", 0));
        assertEquals(0, p.getInt("interstitial_count", 9)); // -1, then counted by the opening
        assertEquals(2, p.getInt("content_opening_count", 0));

        // After a relaunch under the ru locale qualifier, card 102 opens straight away with no
        // dialog in between.
        RuntimeEnvironment.setQualifiers("ru");
        launch();
        f = go(() -> row(3).performClick());
        assertEquals(102, f.requireArguments().getInt("tutorial_id"));
    }

    @Test
    public void cardsShowTitleInfoMarksAndRoundedCover() throws Exception {
        // Only tutorial 103, the third card, is a favorite, so only that card should show its
        // favorite view.
        h.setFavorites(Arrays.asList(new Pair<>(0, 103)));
        launch();
        // Each expected string is a card's visible texts, each followed by " | ", then trimmed, so
        // every string ends with a lone "|".
        String[] texts = {"Sailboat | A simple boat from one square sheet |", "Steamship | A steamship with two funnels |",
                "Raft | A flat raft for beginners |", "Sail puzzle (3 x 2) | Colour the sails |"};
        String[] covers = {"101/0.png", "102/0.png", "103/0.png", "images/201.png"};
        int radius = (int) a.getResources().getDimension(R.dimen.card_corner_radius_min);
        for (int i = 0; i < 4; i++) {
            View r = row(i + 2);
            assertEquals(texts[i], UiTestSupport.texts(r));
            // Only the second card shows its mark. The mark is GONE on the others, while the
            // favorite view is INVISIBLE and so keeps its space in the layout.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, r.findViewById(R.id.markView).getVisibility());
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, r.findViewById(R.id.favoriteView).getVisibility());
            // A fresh target on the same ImageView returns the request that Glide attached to that
            // view; field() then reads the request's model and its options.
            Object req = new DrawableImageViewTarget((ImageView) r.findViewById(R.id.imageView)).getRequest();
            assertTrue(field(req, "model").toString().endsWith(covers[i]));
            // Each cover is center-cropped and then rounded with the card's minimum corner radius.
            // The comparison relies on the equals of Glide's transformations.
            assertEquals(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)),
                    ((BaseRequestOptions<?>) field(req, "requestOptions")).getTransformations().get(Bitmap.class));
        }
    }

    /**
     * getDeclaredField sees only fields declared on the runtime class itself, not inherited ones;
     * a missing name throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void toolbarOpensFavoritesSettingsAndMoreApps() {
        // Two favorites are stored, 103 and 201, and the favorites screen must list exactly these
        // ids, in this order.
        h.setFavorites(Arrays.asList(new Pair<>(0, 103), new Pair<>(0, 201)));
        launch();
        TutorialsFragment f = (TutorialsFragment) go(() -> ((TutorialsFragment) UiTestSupport.current(a)).toolbar
                .getMenu().performIdentifierAction(R.id.itemFavorites, 0));
        assertEquals(a.getString(R.string.favorites), f.toolbar.getTitle().toString());
        assertNotNull(f.toolbar.getNavigationIcon());
        assertEquals(0, f.toolbar.getMenu().size());
        assertEquals(View.INVISIBLE, f.logoView.getVisibility());
        assertEquals(Arrays.asList(103, 201), items().stream()
                .map(x -> ((ListItem.TutorialItem) x).tutorial.getId()).collect(Collectors.toList()));
        // Navigation from favorites leads back to the eight-item home list. Later, the same
        // navigation control on the home screen opens the more-apps screen instead.
        TutorialsFragment home = (TutorialsFragment) go(() -> nav(f.toolbar));
        assertEquals(8, items().size());
        assertTrue(go(() -> home.toolbar.getMenu().performIdentifierAction(R.id.itemSettings, 0)) instanceof SettingsFragment);
        TutorialsFragment back = (TutorialsFragment) go(() -> a.getOnBackPressedDispatcher().onBackPressed());
        assertTrue(go(() -> nav(back.toolbar)) instanceof MoreAppsFragment);
    }
}
