// Stand-in for the mediation host (not served by any registry): the container a native ad is shown in.
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class DirichletAdNativeContainer extends FrameLayout {
    public DirichletAdNativeContainer(Context context) {
        super(context);
    }

    /** Moves the app's views into the network's own container, which then fills this one. */
    public void initContainer(FrameLayout newContainer) {
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            newContainer.addView(child);
        }
        addView(newContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
