// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {

    /** Hands the event to the screen of the component that raised it. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Other component types throw ClassCastException here, unlike App Inventor's dispatcher.
        return ((AndroidNonvisibleComponent) component).form.dispatchEvent(component, eventName, args);
    }
}
