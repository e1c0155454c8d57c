/*
 * Checks SwipeDismissHelper.perform against a SwipeDismissBehavior's direction. An accepted view
 * slides its full width off to one side and fades to zero alpha, while a view the behavior refuses
 * keeps its position and alpha.
 */
package app.swipe;

import static org.junit.Assert.*;

import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissHelperTest {
    /**
     * The view is laid out 300 pixels wide, so a dismissal moves its left edge to either -300 or
     * 300.
     */
    View v(int layoutDir) { // forced: the app lacks RTL support
        View v = new View(RuntimeEnvironment.getApplication()) {
            @Override public int getLayoutDirection() { return layoutDir; }
        };
        v.layout(0, 0, 300, 10);
        return v;
    }

    // dir 0 start-to-end, 1 end-to-start, 2 any; layout 1 = RTL
    int slide(int dir, int layoutDir) {
        View v = v(layoutDir);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(dir);
        assertTrue(new SwipeDismissHelper(behavior).perform(v, null));
        assertEquals(0f, v.getAlpha(), 0);
        return v.getLeft();
    }

    @Test
    public void slidesOutByWidth() {
        assertEquals(-300, slide(1, 0));
        assertEquals(300, slide(0, 0));
        assertEquals(-300, slide(0, 1));
        assertEquals(300, slide(1, 1));
        assertEquals(300, slide(2, 0));
    }

    @Test
    public void refusedViewUntouched() {
        View v = v(0);
        // When canSwipeDismissView refuses, perform returns false.
        assertFalse(new SwipeDismissHelper(new SwipeDismissBehavior<View>() {
            @Override public boolean canSwipeDismissView(View view) { return false; }
        }).perform(v, null));
        assertEquals(0, v.getLeft());
        assertEquals(1f, v.getAlpha(), 0);
    }
}
