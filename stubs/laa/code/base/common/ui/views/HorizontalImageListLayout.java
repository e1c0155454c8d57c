// Plain stand-in for the maker's base view library, which is not served: a horizontal strip of
// images loaded with Glide, reporting taps by index.
package laa.code.base.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class HorizontalImageListLayout extends HorizontalScrollView {
    private final LinearLayout row;
    private Function2<? super View, ? super Integer, Unit> listener;

    public HorizontalImageListLayout(Context context) {
        this(context, null);
    }

    public HorizontalImageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setImages(String[] urls) {
        row.removeAllViews();
        if (urls == null) return;
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (80 * density);
        int margin = (int) (6 * density);
        for (int i = 0; i < urls.length; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(imageView, params);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.invoke(v, index);
                }
            });
            Glide.with(imageView).load(urls[i]).into(imageView);
        }
    }

    public void setItemClickListener(Function2<? super View, ? super Integer, Unit> listener) {
        this.listener = listener;
    }
}
