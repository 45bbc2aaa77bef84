/*
 * Builds one screen in code. An HVArrangement's FrameLayout becomes the content view, and BrineRen
 * places one view of each kind in it by size and offset. Every event BrineRen raises is printed.
 * The arrangement must exist before the BrineRen calls, because each call adds its view to that
 * layout.
 */
package com.BrineRen.example;

import android.os.Bundle;

import com.BrineRen.BrineRen;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import java.util.Arrays;

/** An App Inventor screen, as its blocks would make it, that uses BrineRen. */
public class Screen1 extends Form {
    HVArrangement arrangement;
    BrineRen brineRen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrangement = new HVArrangement(this);
        // The arrangement does not attach itself to the screen when it is created, so its view is
        // set as the content view here.
        setContentView(arrangement.getView());
        brineRen = new BrineRen(this);

        brineRen.Button(arrangement, "Press", 0, 300, 120, 10, 10, 0, "DejaVuSerif.ttf");
        brineRen.Label(arrangement, "Hello", 1, 300, 80, 10, 140, 0xFFFFFF00, 0xFF000000, 18, 17, 15, "");
        brineRen.TextBox(arrangement, "Type here", 2, 300, 120, 10, 230, 1, 0xFF000000, 16, 3, "");
        brineRen.Image(arrangement, "picture.png", 3, 96, 96, 10, 360, 0);
        // A range of 0 to 200 with value 50 maps to progress 25 by the same rule the tests check.
        brineRen.Slider(arrangement, 4, 400, 60, 200, 600, 0, 200, 50, 0xFFFF0000, 0xFF888888, 270);
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Prints each event as its name and then its arguments, such as ViewClicked [Press, 0];
        // returning true marks the event as handled.
        System.out.println(eventName + " " + Arrays.toString(args));
        return true;
    }
}
