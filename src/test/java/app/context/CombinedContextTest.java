/*
 * Checks CombinedContext, a nested chain of coroutine context elements: lookup by key, toString
 * order, minusKey, and equality that ignores nesting order. abc nests d around j and a, and the
 * other cases are built from the same three elements.
 */
package app.context;

import static org.junit.Assert.*;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.*;
import org.junit.Test;

public class CombinedContextTest {
    CoroutineName a = new CoroutineName("A"), a2 = new CoroutineName("A2");
    CoroutineContext.Element j = JobKt.Job(null), d = Dispatchers.getDefault();
    CombinedContext abc = new CombinedContext(d, new CombinedContext(j, a));

    @Test
    public void getFoldMinusKey() {
        // When two elements share a key, the one in the outer position wins, so a2 hides a.
        assertSame(a2, new CombinedContext(a2, abc).get(CoroutineName.Key));
        assertSame(j, abc.get(Job.Key));
        // toString lists the innermost element first: a, then j, then d.
        assertEquals("[" + a + ", " + j + ", " + d + "]", abc.toString());
        // Removing a key that is absent returns the very same instance.
        assertSame(abc, abc.minusKey(CoroutineExceptionHandler.Key));
        CombinedContext aj = new CombinedContext(j, a);
        // Removing one of two elements returns the remaining element itself, not a wrapper around
        // it.
        assertSame(a, aj.minusKey(Job.Key));
        assertSame(j, aj.minusKey(CoroutineName.Key));
        // Removing the middle element leaves a chain of d around a, equal to one built directly.
        assertEquals(new CombinedContext(d, a), abc.minusKey(Job.Key));
    }

    @Test
    public void equalsIgnoresOrder() {
        CombinedContext other = new CombinedContext(a, new CombinedContext(d, j));
        assertEquals(abc, other);
        assertEquals(abc.hashCode(), other.hashCode());
        // Elements are compared by equals, and CoroutineName equality depends on the name, so a2
        // makes the chain unequal.
        assertNotEquals(abc, new CombinedContext(d, new CombinedContext(j, a2)));
    }
}
