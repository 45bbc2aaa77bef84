// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** The screen: an Activity that holds components and receives their events. */
public class Form extends Activity implements ComponentContainer {

    public Activity $context() {
        return this;
    }

    public Form $form() {
        return this;
    }

    /** The app's screen overrides this to handle events; returns whether one was handled. */
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        return false;
    }
}
