// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.FrameLayout;

/** An arrangement whose view is a FrameLayout, so children are placed by their margins. */
public class HVArrangement implements Component {
    private final FrameLayout view;

    public HVArrangement(ComponentContainer container) {
        // Not added to the container here, unlike App Inventor, whose arrangements add themselves.
        view = new FrameLayout(container.$context());
    }

    public View getView() {
        return view;
    }
}
