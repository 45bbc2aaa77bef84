// Stand-in for the App Inventor component runtime (the host that loads this extension); only what BrineRen and the example call.
package com.google.appinventor.components.runtime;

/** The companion's screen: extensions read their assets from the device's AppInventor/assets/. */
public class ReplForm extends Form {
}
