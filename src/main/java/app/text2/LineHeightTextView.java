/*
 * Text view that takes a line height from its XML attributes or, failing that, from its text
 * appearance style, and again whenever the text appearance changes, as long as the theme's
 * textAppearanceLineHeightEnabled flag is true or unset. The constructor's fallback and
 * setTextAppearance both go through applyLineHeightFromStyle, which reads the style with
 * resolveLineHeight.
 */
package app.text2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import ange.apps.origami.ships.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The context is wrapped with any Material theme overlay before the view is built, so
        // getContext() below returns the themed context used for every attribute lookup.
        super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        Context themedContext = getContext();
        if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            // The two line heights are tried in order; -1 means neither gave a dimension.
            int lineHeight = resolveLineHeight(themedContext, a, R.styleable.MaterialTextView_android_lineHeight, R.styleable.MaterialTextView_lineHeight);
            a.recycle();
            // When the view's own attributes give a line height, nothing more is applied here.
            boolean lineHeightFound = lineHeight != -1;
            if (!lineHeightFound) {
                // No line height on the view itself: take it from its text appearance
                a = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
                // -1 when no text appearance style is set.
                int textAppearanceResId = a.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
                a.recycle();
                if (textAppearanceResId != -1) {
                    applyLineHeightFromStyle(textAppearanceResId, theme);
                }
            }
        }
    }

    /**
     * Tries each index in turn and stops at the first that yields a size of zero or more; a theme
     * reference such as ?attr/x is resolved through the context's theme, any other value is read
     * as a dimension, and -1 comes back when no index gives one.
     */
    public static int resolveLineHeight(Context context, TypedArray attributes, int... indices) {
        int line = -1;
        int len = indices.length;
        int i = 0;
        while (i < len && line < 0) {
            int index = indices[i];
            TypedValue value = new TypedValue();
            boolean hasValue = attributes.getValue(index, value);
            if (hasValue && value.type == TypedValue.TYPE_ATTRIBUTE) {
                int read = value.data;
                TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {read});
                line = a.getDimensionPixelSize(0, -1);
                a.recycle();
            } else {
                line = attributes.getDimensionPixelSize(index, -1);
            }
            i += 1;
        }
        return line;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Each new text appearance is reapplied, so switching style at runtime also updates the
        // line height.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeightFromStyle(resId, context.getTheme());
        }
    }

    public final void applyLineHeightFromStyle(int textAppearanceResId, Resources.Theme theme) {
        TypedArray a = theme.obtainStyledAttributes(textAppearanceResId, R.styleable.MaterialTextAppearance);
        int lineHeight = resolveLineHeight(getContext(), a, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
        a.recycle();
        // A style with no line height leaves the current one unchanged rather than resetting it.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }
}
