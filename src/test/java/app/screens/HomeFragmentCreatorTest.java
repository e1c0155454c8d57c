/*
 * Checks that HomeFragmentCreator.providers() yields exactly one item, and that this item is an
 * AndroidDispatcherFactory.
 */
package app.screens;

import static org.junit.Assert.*;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import org.junit.Test;

public class HomeFragmentCreatorTest {
    @Test
    public void oneMainFactory() {
        var it = HomeFragmentCreator.providers();
        assertTrue(it.next() instanceof AndroidDispatcherFactory);
        assertFalse(it.hasNext());
    }
}
