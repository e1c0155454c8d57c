package app.swipe;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

/**
 * Command that dismisses a swipeable view by sliding it out by its own width and hiding it.
 */
public final class SwipeDismissHelper implements AccessibilityViewCommand {

    /**
     * Only read in perform(), never replaced after construction.
     */
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissHelper(final SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public final boolean perform(final View child, final CommandArguments arguments) {
        // The view is moved and hidden only when canSwipeDismissView(child) returns true; otherwise it is left
        // untouched and false is returned.
        if (this.swipeBehavior.canSwipeDismissView(child)) {
            final int layoutDirection = ViewCompat.getLayoutDirection(child);
            boolean dismissToStart = false;
            final boolean isRtl = layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL;
            // The direction set on the behaviour, which has no getter for it.
            final int swipeDirection;
            try {
                final Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
                field.setAccessible(true);
                swipeDirection = field.getInt(this.swipeBehavior);
            } catch (final ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The view moves left when the direction is start-to-end in a right-to-left layout or
            // end-to-start in a left-to-right one; any other combination moves it right.
            if ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                    || (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) {
                dismissToStart = true;
            }
            final int width = child.getWidth();
            // The view moves by its own width: a 300 px view moves by -300 or +300.
            final int deltaPx = dismissToStart ? -width : width;
            ViewCompat.offsetLeftAndRight(child, deltaPx);
            child.setAlpha(0.0f);
            // The owner learns of the dismiss through the behaviour's listener, as after a swipe.
            if (this.swipeBehavior.getListener() != null) {
                this.swipeBehavior.getListener().onDismiss(child);
            }
            return true;
        }
        return false;
    }
}
