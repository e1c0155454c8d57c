/*
 * Launches the real launcher activity under Robolectric, prints a one-line summary of the toolbar
 * and of every list row, then asserts the shape of the default tutorials screen. The print loop
 * reads adapter items and bound row views side by side by index, so it relies on
 * UiTestSupport.rows having bound every position. The assertions cover the toolbar, the eight list
 * items with their types, the carousel's four products, and the titles on the first and last
 * tutorial cards.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;
import app.items.ItemAdapter;
import app.items.ListItem;
import app.screens.TutorialsFragment;
import laa.code.base.common.ui.views.HorizontalImageListLayout;

/** The start job: the launcher activity shows the default tutorials screen. Run alone, it prints it. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherShowsTheTutorialsScreen() {
        // UiTestSupport.launch has already waited until the list's adapter reports at least one
        // item, so the casts and lookups below never see an empty screen.
        AppActivity activity = UiTestSupport.launch().get();
        TutorialsFragment fragment = (TutorialsFragment) UiTestSupport.current(activity);
        Toolbar toolbar = fragment.getView().findViewById(R.id.toolbar);
        RecyclerView list = UiTestSupport.list(activity);
        List<ListItem> items = ((ItemAdapter) list.getAdapter()).items;
        List<View> rows = UiTestSupport.rows(list);

        System.out.println("Toolbar: navigation icon " + (toolbar.getNavigationIcon() != null ? "more apps" : "none")
                + ", menu " + toolbar.getMenu().getItem(0).getTitle() + ", " + toolbar.getMenu().getItem(1).getTitle());
        // The loop runs over adapter items, and rows.get(i) is matched to items.get(i); rows keeps
        // a null slot for any unbound position, so the indexes stay aligned.
        for (int i = 0; i < items.size(); i++) {
            View row = rows.get(i);
            HorizontalImageListLayout images = row.findViewById(R.id.imageListView);
            // Only the carousel row has the image strip. Its first child is the strip container,
            // whose child count is the number of product images. Any other row falls back to its
            // visible texts joined by " | ".
            String shown = images != null
                    ? ((android.view.ViewGroup) images.getChildAt(0)).getChildCount() + " product images"
                    : UiTestSupport.texts(row);
            System.out.println("Row " + i + ": " + items.get(i).getClass().getSimpleName() + ": " + shown);
        }

        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(2, toolbar.getMenu().size());
        // carousel, subtitle, four tutorials, subtitle, all-in-one row
        assertEquals(8, items.size());
        ListItem.ProductSet carousel = (ListItem.ProductSet) items.get(0);
        assertEquals(4, carousel.products.size());
        // The carousel must not offer the running app itself: no product may share the activity's
        // package name.
        assertFalse(carousel.products.stream().anyMatch(p -> p.getPackageName().equals(activity.getPackageName())));
        assertEquals("Instructions", ((ListItem.SubtitleItem) items.get(1)).text);
        // Rows 2 and 5 are the first and last of the four tutorial cards. texts() puts " | " after
        // every text, so startsWith checks only the title.
        assertTrue(UiTestSupport.texts(rows.get(2)).startsWith("Sailboat"));
        assertTrue(UiTestSupport.texts(rows.get(5)).startsWith("Sail puzzle (3 x 2)"));
        assertEquals("Origy", ((ListItem.SubtitleItem) items.get(6)).text);
        assertEquals("com.example.origy", ((ListItem.LabeledProduct) items.get(7)).product.getPackageName());
    }
}
