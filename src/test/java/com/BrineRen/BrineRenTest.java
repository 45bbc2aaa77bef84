/*
 * Checks BrineRen under Robolectric by what it visibly produces. Each test builds views in a fresh
 * FrameLayout arrangement, casts its children back by index and asserts layout, colours, fonts and
 * the events a RecordingScreen collects. setUp runs before every test, so the screen, the
 * arrangement and the event list start empty each time. Child indexes follow call order, which is
 * how tests find each view.
 */
package com.BrineRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrineRenTest {

    /** A screen that records the events it receives. */
    public static class RecordingScreen extends Form {
        /**
         * Holds each event as its name plus its bracketed arguments, in the order they arrive.
         * Tests compare the whole list, so an extra or missing event fails them.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            events.add(eventName + Arrays.toString(args));
            return true;
        }
    }

    private RecordingScreen screen;
    private HVArrangement arrangement;
    private FrameLayout views;
    private BrineRen brineRen;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the screen is live
        // before any views are added.
        screen = Robolectric.buildActivity(RecordingScreen.class).setup().get();
        arrangement = new HVArrangement(screen);
        views = (FrameLayout) arrangement.getView();
        // The stub arrangement is not attached when it is created, so it is made the content view
        // by hand.
        screen.setContentView(views);
        brineRen = new BrineRen(screen);
    }

    @Test
    public void buttonIsPlacedAndReportsClicks() {
        // The arguments after the id are width 200, height 80, left margin 15, top margin 25,
        // rotation 90 and an empty font name.
        brineRen.Button(arrangement, "OK", 7, 200, 80, 15, 25, 90, "");
        Button button = (Button) views.getChildAt(0);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) button.getLayoutParams();

        assertEquals("OK", button.getText().toString());
        assertEquals(7, button.getId());
        assertEquals(90f, button.getRotation(), 0);
        assertEquals(Arrays.asList(200, 80, 15, 25), Arrays.asList(param.width, param.height, param.leftMargin, param.topMargin));
        button.performClick();
        // A click raises ViewClicked with the view's text and its id.
        assertEquals(Arrays.asList("ViewClicked[OK, 7]"), screen.events);
    }

    @Test
    public void labelTakesColoursSizeAndGravity() {
        brineRen.Label(arrangement, "Hi", 2, 100, 50, 0, 0, Color.YELLOW, Color.BLUE, 20, Gravity.CENTER, 0, "");
        TextView label = (TextView) views.getChildAt(0);

        assertEquals(Color.YELLOW, ((ColorDrawable) label.getBackground()).getColor());
        assertEquals(Color.BLUE, label.getCurrentTextColor());
        // getTextSize reports pixels, and the test expects the 20 that was passed in, within 0.01.
        assertEquals(20f, label.getTextSize(), 0.01);
        assertEquals(Gravity.CENTER, label.getGravity());
        label.performClick();
        assertEquals(Arrays.asList("ViewClicked[Hi, 2]"), screen.events);
    }

    @Test
    public void textBoxKeepsFrameOnlyForOneAndReportsTypedText() {
        // The frame flag is 1 here and 0 on the next box. A flag of 1 keeps the platform's own
        // EditText background, which is not a ColorDrawable, while 0 swaps in a ColorDrawable of
        // colour 0.
        brineRen.TextBox(arrangement, "start", 0, 200, 80, 0, 0, 1, Color.BLACK, 16, Gravity.START, "");
        brineRen.TextBox(arrangement, "flat", 1, 200, 80, 0, 100, 0, Color.BLACK, 16, Gravity.START, "");
        EditText framed = (EditText) views.getChildAt(0);
        EditText flat = (EditText) views.getChildAt(1);

        assertNotNull(framed.getBackground());
        assertFalse(framed.getBackground() instanceof ColorDrawable);
        assertEquals(0, ((ColorDrawable) flat.getBackground()).getColor());
        framed.setText("typed");
        // The click reports the text at the time of the click, "typed", not the starting text.
        framed.performClick();
        assertEquals(Arrays.asList("ViewClicked[typed, 0]"), screen.events);
    }

    @Test
    public void imageShowsAssetPictureOrStaysEmpty() {
        brineRen.Image(arrangement, "picture.png", 3, 48, 48, 0, 0, 0);
        // A missing asset and a null path must not throw. Each still adds an ImageView with no
        // drawable, so three children exist.
        brineRen.Image(arrangement, "missing.png", 4, 48, 48, 0, 50, 0);
        brineRen.Image(arrangement, null, 5, 48, 48, 0, 100, 0);

        assertEquals(3, views.getChildCount());
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) views.getChildAt(0)).getDrawable();
        // The decoded bitmap is 48 pixels wide, matching the requested width.
        assertEquals(48, picture.getBitmap().getWidth());
        assertNull(((ImageView) views.getChildAt(1)).getDrawable());
        assertNull(((ImageView) views.getChildAt(2)).getDrawable());
        views.getChildAt(0).performClick();
        // For an image, the event carries the path where other views carry their text.
        assertEquals(Arrays.asList("ViewClicked[picture.png, 3]"), screen.events);
    }

    @Test
    public void sliderMapsProgressAndReportsPositions() {
        // Min 100, max 300 and value 201 give progress (201 - 100) * 100 / 200 = 50.5, which is
        // kept as 50. The rotation is 270.
        brineRen.Slider(arrangement, 4, 300, 40, 0, 0, 100, 300, 201, Color.RED, Color.GRAY, 270);
        SeekBar slider = (SeekBar) views.getChildAt(0);

        assertEquals(50, slider.getProgress());
        assertEquals(270f, slider.getRotation(), 0);
        assertEquals(Color.RED, slider.getProgressTintList().getDefaultColor());
        assertEquals(Color.GRAY, slider.getProgressBackgroundTintList().getDefaultColor());
        // Progress 25 maps back to 100 + 25 * 200 / 100 = 150. The first event carries the 201
        // given at creation, not the 200 that the rounded progress would give.
        slider.setProgress(25);
        // setProgress never calls onStopTrackingTouch, so the listener is fetched from the shadow
        // and called directly.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(Arrays.asList("PositionChanged[201.0]", "PositionChanged[150.0]", "StopTrackingTouch[150.0]"),
                screen.events);

        // Equal min and max, 7 and 7, must give progress 0 without a division error.
        brineRen.Slider(arrangement, 5, 300, 40, 0, 0, 7, 7, 7, Color.RED, Color.GRAY, 0);
        assertEquals(0, ((SeekBar) views.getChildAt(1)).getProgress());
    }

    @Test
    public void removeAndListViews() {
        // An arrangement with no children gives an empty string.
        assertEquals("", brineRen.ListViews(arrangement));
        for (int i = 0; i < 3; i++) {
            brineRen.Button(arrangement, "B" + i, i, 100, 50, 0, 0, 0, "");
        }

        // Removing index 1 shifts B2 down to index 1.
        brineRen.RemoveViewAt(arrangement, 1);
        assertEquals(2, views.getChildAt(1).getId());
        // ListViews joins each child's toString with no separator.
        assertEquals(views.getChildAt(0).toString() + views.getChildAt(1), brineRen.ListViews(arrangement));
        // Only two children remain, so index 2 is out of range and the call throws.
        assertThrows(RuntimeException.class, () -> brineRen.RemoveViewAt(arrangement, 2));
        brineRen.RemoveAll(arrangement);
        assertEquals(0, views.getChildCount());
        // RemoveAll clears the children but leaves the arrangement's layout attached to the
        // screen.
        assertNotNull(views.getParent());
    }

    @Test
    public void fontsComeFromAssetsOrCompanionStorage() throws Exception {
        // A fresh Button supplies the platform's default typeface for comparison.
        Typeface defaultTypeface = new Button(screen).getTypeface();
        // An empty font name leaves the default typeface. A font name loads that file from the
        // app's assets.
        brineRen.Button(arrangement, "A", 0, 100, 50, 0, 0, 0, "");
        brineRen.Label(arrangement, "B", 1, 100, 50, 0, 0, 0, 0, 14, 0, 0, "DejaVuSerif.ttf");
        assertEquals(defaultTypeface, ((Button) views.getChildAt(0)).getTypeface());
        assertEquals("DejaVuSerif.ttf", fontOf((TextView) views.getChildAt(1)));

        // Under the companion, fonts come from AppInventor/assets/ on external storage. The asset
        // is therefore copied there as repl.ttf before the ReplForm is built.
        File font = new File(Environment.getExternalStorageDirectory(), "AppInventor/assets/repl.ttf");
        font.getParentFile().mkdirs();
        try (InputStream in = screen.getAssets().open("DejaVuSerif.ttf")) {
            Files.copy(in, font.toPath());
        }
        ReplForm repl = Robolectric.buildActivity(ReplForm.class).setup().get();
        HVArrangement replArrangement = new HVArrangement(repl);
        new BrineRen(repl).TextBox(replArrangement, "C", 2, 100, 50, 0, 0, 1, 0, 14, 0, "repl.ttf");
        assertEquals("repl.ttf", fontOf((TextView) ((FrameLayout) replArrangement.getView()).getChildAt(0)));
    }

    private static String fontOf(TextView view) {
        // Robolectric's typeface shadow records the name the typeface was built from, and the font
        // tests compare that name.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }
}
