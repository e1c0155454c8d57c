// Plain stand-in for the maker's base view library, which is not served: a question with three
// buttons (later, rate, feedback) reporting the tapped index 0, 1 or 2.
package laa.code.base.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ange.apps.origami.ships.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OptionSelectionLayout extends LinearLayout {
    private Function1<? super Integer, Unit> listener;

    public OptionSelectionLayout(Context context) {
        this(context, null);
    }

    public OptionSelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView question = new TextView(context);
        question.setText(R.string.rate_question);
        question.setGravity(Gravity.CENTER);
        question.setTextSize(16);
        addView(question, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        int[] labels = {R.string.rate_later, R.string.rate_now, R.string.rate_feedback};
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(labels[i]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.invoke(index);
                }
            });
            buttons.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewClickListener(Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }
}
