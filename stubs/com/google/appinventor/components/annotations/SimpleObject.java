// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
    boolean external();
}
