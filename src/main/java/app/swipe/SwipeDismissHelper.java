package app.swipe;

import accessibility.ViewCommand;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import viewsupport.PropertyAnimator;
import viewsupport.ViewSupport;

/**
 * Command that dismisses a swipeable view by sliding it out by its own width and hiding it.
 */
public final class SwipeDismissHelper implements ViewCommand {

    /**
     * Only read in perform(), never replaced after construction.
     */
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissHelper(final SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public final boolean perform(final View child) {
        // The view is moved and hidden only when s(child) returns true; otherwise it is left
        // untouched and false is returned.
        if (this.swipeBehavior.s(child)) {
            final WeakHashMap<View, PropertyAnimator> weakHashMap = ViewSupport.animatorMap;
            final int layoutDirection = ViewSupport.LayoutDirectionImpl.getLayoutDirection(child);
            boolean dismissToStart = false;
            // A layout direction of 1 is right-to-left.
            final boolean revX = layoutDirection == 1;
            final int revSwipeDir = this.swipeBehavior.d;
            // The view moves left when d is 0 in a right-to-left layout or 1 in a left-to-right
            // one; any other combination moves it right.
            if ((revSwipeDir == 0 && revX) || (revSwipeDir == 1 && !revX)) {
                dismissToStart = true;
            }
            final int widthPxSize = child.getWidth();
            // The view moves by its own width: a 300 px view moves by -300 or +300.
            final int deltaPx = dismissToStart ? -widthPxSize : widthPxSize;
            ViewSupport.offsetLeftAndRight(child, deltaPx);
            child.setAlpha(0.0f);
            return true;
        }
        return false;
    }
}
