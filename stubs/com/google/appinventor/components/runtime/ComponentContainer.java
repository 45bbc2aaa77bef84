// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Activity $context();

    Form $form();
}
