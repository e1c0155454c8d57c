/*
 * Checks ArrayUtils' collection-to-array copies against collections whose reported size disagrees
 * with what their iterator yields. The result always follows what was actually iterated. Another
 * test checks that every id in the two flexbox attribute arrays is an attr resource.
 */
package app.flexbox;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ArrayUtilsTest {
    static ArrayUtils.Companion U = ArrayUtils.Companion;

    /**
     * The reported size is independent of the items, so one collection can look like it grew
     * during the copy and another like it shrank.
     */
    static Collection<Object> c(int size, Object... items) { // reports size, yields items
        return new AbstractCollection<Object>() {
            public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
            public int size() { return size; }
        };
    }

    @Test
    public void toObjectArray() {
        // A collection that reports 4 but yields 5 gives all 5 items. One that reports 3 but
        // yields 2 gives an array trimmed to 2.
        assertArrayEquals(new Object[] {1, 2, 3, 4, 5}, U.toObjectArray(c(4, 1, 2, 3, 4, 5)));
        assertArrayEquals(new Object[] {1, 2}, U.toObjectArray(c(3, 1, 2)));
        // Both an empty report and a report of 2 with nothing yielded return the shared
        // EMPTY_ARRAY instance.
        assertSame(U.getEMPTY_ARRAY(), U.toObjectArray(c(0)));
        assertSame(U.getEMPTY_ARRAY(), U.toObjectArray(c(2)));
    }

    @Test
    public void toTypedArray() {
        String[] a = {"x", "x", "x"};
        // The given array of length 3 is filled in place with "a". The slot right after the last
        // element is set to null, and the rest keeps its old content.
        assertSame(a, U.toTypedArray(c(2, "a"), a));
        assertArrayEquals(new String[] {"a", null, "x"}, a);
        // When the given array is too short for the 3 yielded items, a new array is made with the
        // given array's component type, String.
        var g = U.toTypedArray(c(2, "a", "b", "c"), new String[1]);
        assertArrayEquals(new String[] {"a", "b", "c"}, g);
        assertEquals(String[].class, g.getClass());
        // Starting from an empty array, a collection that reports 3 but yields one item gives an
        // array of length 1.
        assertArrayEquals(new String[] {"a"}, U.toTypedArray(c(3, "a"), new String[0]));
        // With nothing yielded, the given array comes back with slot 0 set to null.
        assertSame(a, U.toTypedArray(c(0), a));
        assertNull(a[0]);
    }

    @Test
    public void flexAttrsAreAttrs() {
        for (int[] ids : new int[][] {U.getFLEX_CONTAINER_ATTRS(), U.getFLEX_CHILD_ATTRS()})
            for (int id : ids)
                assertEquals("attr", RuntimeEnvironment.getApplication().getResources().getResourceTypeName(id));
    }
}
