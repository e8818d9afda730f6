/*
 * PreferenceCategory whose title is drawn in the color resource R.color.azul. The constructors
 * only forward to the superclass, so the class can be inflated from XML. onBindView lets the
 * default binding run first and then recolors the android.R.id.title view.
 */
package conversor.conversaotaxas.view.custom;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import conversor.conversaotaxas.view.R;

public class MyPreferenceCategory extends PreferenceCategory {

    public MyPreferenceCategory(Context context) {
        super(context);
    }

    public MyPreferenceCategory(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPreferenceCategory(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView titleView = view.findViewById(android.R.id.title);

        int color = 0;
        // From API level 23, getColor takes a Theme; older versions use the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = getContext().getResources().getColor(R.color.azul, getContext().getTheme());
        } else {
            color = getContext().getResources().getColor(R.color.azul);
        }
        titleView.setTextColor(color);

    }
}
