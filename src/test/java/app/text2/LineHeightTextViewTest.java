/*
 * Checks where LineHeightTextView takes its line height from. Its own lineHeight attribute wins
 * over the one in its textAppearance style, setTextAppearance applies the style's value, and a
 * theme can switch the feature off.
 */
package app.text2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import ange.apps.origami.ships.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    Activity act = Robolectric.setupActivity(Activity.class);

    /** Appearance 200px (+ own 150px); setTextAppearance; none */
    int[] heights(Context c, boolean own) {
        // The attribute set is built by hand, so the view sees a textAppearance and, when own is
        // true, its own lineHeight as well.
        var b = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TestStyleWithLineHeight");
        if (own) b.addAttribute(android.R.attr.lineHeight, "150px");
        LineHeightTextView v = new LineHeightTextView(c, b.build()), w = new LineHeightTextView(c, null);
        w.setTextAppearance(c, R.style.TestStyleWithLineHeight);
        // The third view has neither source, so its height is the default that the disabled-theme
        // test compares against.
        return new int[] {v.getLineHeight(), w.getLineHeight(), new LineHeightTextView(c, null).getLineHeight()};
    }

    @Test
    public void ownThenAppearance() {
        assertEquals(150, heights(act, true)[0]);
        int[] h = heights(act, false);
        assertEquals(200, h[0]);
        assertEquals(200, h[1]);
    }

    @Test
    public void themeFlagOff() {
        int[] h = heights(new ContextThemeWrapper(act, R.style.TestThemeWithLineHeightDisabled), false);
        // Under the disabling theme, both the attribute path and setTextAppearance give the
        // default height instead of 200.
        assertEquals(h[2], h[0]);
        assertEquals(h[2], h[1]);
    }
}
