/*
 * Runs Screen1 through its lifecycle under Robolectric, then acts on its views by child index,
 * which follows the order in which Screen1 added them. It types into the text box, clicks four
 * views, drags the slider and removes views, printing the view list before and after. It asserts
 * nothing, so the results show only as the events Screen1 prints.
 */
package com.BrineRen.example;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts Screen1 under Robolectric and uses it as a user would. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        FrameLayout views = (FrameLayout) screen.arrangement.getView();
        System.out.println("ListViews: " + screen.brineRen.ListViews(screen.arrangement));

        ((EditText) views.getChildAt(2)).setText("typed text");
        // Indexes 0 to 3 are the button, label, text box and image, and the slider at index 4 gets
        // touches instead. The text is set before the clicks, so the text box reports the typed
        // text.
        for (int i = 0; i < 4; i++) {
            views.getChildAt(i).performClick();
        }

        View slider = views.getChildAt(4);
        // The touches go through the SeekBar's own touch handling, going down at x 100 and lifting
        // at x 300, rather than calling setProgress.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 30, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 30, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 30, 0));

        // Removing index 0 drops the button and shifts the rest down, so the second list shows
        // four views.
        screen.brineRen.RemoveViewAt(screen.arrangement, 0);
        System.out.println("ListViews: " + screen.brineRen.ListViews(screen.arrangement));
        screen.brineRen.RemoveAll(screen.arrangement);
    }
}
