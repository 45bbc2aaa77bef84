/*
 * Builds Android views at runtime (buttons, text views, edit texts, image views and seek bars) and
 * places them inside an App Inventor arrangement, whose view is treated as a FrameLayout and
 * positioned by margins. Each creation method follows the same steps: build the view, store the
 * caller's index as its id, add it to the frame, then edit the layout params the frame created and
 * apply them again. Click and slider listeners report back only through the ViewClicked,
 * PositionChanged and StopTrackingTouch events. Fonts are loaded from external storage under the
 * companion form and from the APK assets otherwise, chosen by a flag set once in the constructor.
 */
package com.BrineRen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.ViewUtil;

import java.io.IOException;

@DesignerComponent(
        version = BrineRen.VERSION,
        description = "Create Buttons, Labels, TextBoxes, Images  and Sliders by code. Rotate view. "
                + "Remove view. Event when clicked. Vertical Slider. Set new font. Alex Sample - SAMPLEDEV.EXAMPLE ",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "http://sampledev.example/crearview.png")

@SimpleObject(external = true)

public class BrineRen extends AndroidNonvisibleComponent implements Component {

    /**
     * Fed into the DesignerComponent annotation above the class.
     */
    public static final int VERSION = 2;
    private ComponentContainer container;
    public Context context;
    private Button addButton;
    /**
     * Set only in the constructor; Button, Label and TextBox use it to pick the font source.
     */
    private boolean isRepl = false;
    /**
     * Overwritten by each TextBox call that passes the backgroundColor sentinel 1.
     */
    private Drawable defaultTextBoxDrawable;
    /**
     * Holds the path from the most recent Image call, with null stored as "".
     */
    private String picturePath = "";


    public BrineRen(ComponentContainer container) {

        super(container.$form());

        this.container = container;

        // Kept for constructing every view; all created views share this context.
        context = container.$context();

        // A ReplForm sends the font lookups to the AppInventor/assets folder on external storage
        // instead of the packaged assets.
        if (form instanceof ReplForm) {
            isRepl = true;
        }
    }

    /**
     * The index becomes the view id only; RemoveViewAt works by child position, not by this id.
     * Width and height go into the layout params unchanged, so they are pixels or the Android
     * constants -1 (match parent) and -2 (wrap content). Rotation is in degrees about the view's
     * center.
     */
    @SimpleFunction(description = "Create Button. Margin referred to arrangement. "
            + "Rotate: set number 0 to 360.")
    public void Button(HVArrangement layout, String text, int index, int width, int height, int leftMargin, int topMargin, float rotate, String fontTypeface) {

        // The cast throws ClassCastException if the arrangement's view is not a FrameLayout.
        FrameLayout disposicion = (FrameLayout) layout.getView();

        Button addButton = new Button(context);
        addButton.setText(text);
        addButton.setId(index);
        addButton.setRotation(rotate);

        // An empty font name skips both branches and keeps the default typeface; the isRepl test
        // makes the two branches exclusive.
        if (!"".equals(fontTypeface) && isRepl) {
            Typeface typeFace = Typeface.createFromFile(Environment.getExternalStorageDirectory().getPath() + "/AppInventor/assets/" + fontTypeface);
            addButton.setTypeface(typeFace);
        }

        if (!"".equals(fontTypeface) && !isRepl) {
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontTypeface);
            addButton.setTypeface(typeFace);
        }

        // Must come before getLayoutParams: a new view has no params until the frame adds it and
        // generates FrameLayout params, which the cast below relies on.
        disposicion.addView(addButton);

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addButton.getLayoutParams();

        param.leftMargin = leftMargin;
        param.topMargin = topMargin;
        param.height = height;
        param.width = width;

        // Reports the text given at creation together with the index.
        addButton.setOnClickListener(getOnClickDoSomething(addButton, text, index));

        // Applying the edited params again makes the frame lay the view out with the new margins
        // and size.
        addButton.setLayoutParams(param);
    }

    /**
     * Overloads are picked by the static type of the first argument, so each view kind gets its
     * own listener; this one reports the fixed text.
     */
    View.OnClickListener getOnClickDoSomething(final Button button, final String text, final int index) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                ViewClicked(text, index);
            }
        };
    }

    /**
     * Index is the child position in the frame. Example: with children created as 0, 1, 2,
     * removing position 0 leaves the views with ids 1 and 2 at positions 0 and 1.
     */
    @SimpleFunction(description = "Remove view. When you remove one of the views, they all shift back."
            + " So element 1 becomes 0 and 2 becomes 1, etc..")
    public void RemoveViewAt(HVArrangement layout, int index) {

        FrameLayout disposicion = (FrameLayout) layout.getView();

        disposicion.removeViewAt(index);
    }

    /**
     * Clears every child of the frame; the frame itself stays attached to its parent.
     */
    @SimpleFunction(description = "Remove all views. Include this layout.")
    public void RemoveAll(HVArrangement layout) {

        FrameLayout disposicion = (FrameLayout) layout.getView();

        disposicion.removeAllViews();
    }

    /**
     * Colors are ARGB ints, fontSize is in sp as TextView.setTextSize(float) uses, and
     * textAlignment is passed unchanged to setGravity as Android Gravity flags.
     */
    @SimpleFunction(description = "Create Label. Margin referred to arrangement. TextAlignment: try "
            + "with number 0 to 6. Rotate: set number 0 to 360.")
    public void Label(HVArrangement layout, String text, int index, int width, int height, int leftMargin, int topMargin, int backgroundColor,
                      int textColor, float fontSize, int textAlignment, float rotate, String fontTypeface) {

        FrameLayout disposicion = (FrameLayout) layout.getView();

        TextView addLabel = new TextView(context);
        addLabel.setText(text);
        addLabel.setId(index);
        addLabel.setRotation(rotate);
        addLabel.setBackgroundColor(backgroundColor);
        addLabel.setTextColor(textColor);
        addLabel.setTextSize(fontSize);
        addLabel.setGravity(textAlignment);

        if (!"".equals(fontTypeface) && isRepl) {
            Typeface typeFace = Typeface.createFromFile(Environment.getExternalStorageDirectory().getPath() + "/AppInventor/assets/" + fontTypeface);
            addLabel.setTypeface(typeFace);
        }

        if (!"".equals(fontTypeface) && !isRepl) {
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontTypeface);
            addLabel.setTypeface(typeFace);
        }

        disposicion.addView(addLabel);

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addLabel.getLayoutParams();

        param.leftMargin = leftMargin;
        param.topMargin = topMargin;
        param.height = height;
        param.width = width;

        addLabel.setOnClickListener(getOnClickDoSomething(addLabel, text, index));

        addLabel.setLayoutParams(param);
    }

    View.OnClickListener getOnClickDoSomething(final TextView label, final String text, final int index) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                ViewClicked(text, index);
            }
        };
    }

    /**
     * backgroundColor 1 acts as a sentinel that keeps the EditText's own framed background; any
     * other value, 0 included, replaces it with a solid color, so the ARGB value 1 itself cannot
     * be chosen.
     */
    @SimpleFunction(description = "Create EditText. Margin referred to arrangement. TextAlignment: try "
            + "with number 0 to 6. TextBox with frame set backgroundColor = 1")
    public void TextBox(HVArrangement layout, String text, int index, int width, int height,
                        int leftMargin, int topMargin, int backgroundColor, int textColor,
                        float fontSize, int textAlignment, String fontTypeface) {

        FrameLayout disposicion = (FrameLayout) layout.getView();

        EditText addEditText = new EditText(context);
        addEditText.setText(text);
        addEditText.setId(index);

        if (backgroundColor == 1) {
            // Takes the drawable the EditText already has and sets it back, so the default frame
            // stays.
            defaultTextBoxDrawable = addEditText.getBackground();
            ViewUtil.setBackgroundDrawable(addEditText, defaultTextBoxDrawable);
        } else
            addEditText.setBackgroundColor(backgroundColor);

        addEditText.setTextColor(textColor);
        addEditText.setTextSize(fontSize);
        addEditText.setGravity(textAlignment);

        if (!"".equals(fontTypeface) && isRepl) {
            Typeface typeFace = Typeface.createFromFile(Environment.getExternalStorageDirectory().getPath() + "/AppInventor/assets/" + fontTypeface);
            addEditText.setTypeface(typeFace);
        }

        if (!"".equals(fontTypeface) && !isRepl) {
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontTypeface);
            addEditText.setTypeface(typeFace);
        }

        disposicion.addView(addEditText);

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addEditText.getLayoutParams();

        param.leftMargin = leftMargin;
        param.topMargin = topMargin;
        param.height = height;
        param.width = width;

        // Unlike the Button and Label listeners, this one reads the box's current text at click
        // time.
        addEditText.setOnClickListener(getOnClickDoSomething(addEditText, text, index));

        addEditText.setLayoutParams(param);
    }

    View.OnClickListener getOnClickDoSomething(final EditText textBox, final String text, final int index) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                ViewClicked(textBox.getText().toString(), index);
            }
        };
    }

    /**
     * The picture is resolved by MediaUtil against the form, so asset names and paths it accepts
     * both work.
     */
    @SimpleFunction(description = "Create Image. Margin referred to arrangement. Picture in asset.")
    public void Image(HVArrangement layout, String picture, int index,
                      int width, int height, int leftMargin,
                      int topMargin, float rotate) {

        FrameLayout disposicion = (FrameLayout) layout.getView();

        ImageView addImage = new ImageView(context);
        addImage.setId(index);
        addImage.setRotation(rotate);

        Drawable drawable;

        // A null picture becomes "" before lookup.
        picturePath = (picture == null) ? "" : picture;
        try {
            drawable = MediaUtil.getBitmapDrawable(container.$form(), picturePath);
        } catch (IOException ioe) {
            // A failed load leaves the view without an image instead of ending the call with an
            // exception.
            drawable = null;
        }

        disposicion.addView(addImage);

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addImage.getLayoutParams();

        param.leftMargin = leftMargin;
        param.topMargin = topMargin;
        param.height = height;
        param.width = width;

        // Sets the image after the params are in place; a null drawable leaves the view empty.
        ViewUtil.setImage(addImage, drawable);

        // Reports the picture argument as passed, which stays null if null was given, not the
        // normalized picturePath.
        addImage.setOnClickListener(getOnClickDoSomething(addImage, picture, index));

        addImage.setLayoutParams(param);
    }

    View.OnClickListener getOnClickDoSomething(final ImageView image, final String picture, final int index) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                ViewClicked(picture, index);
            }
        };
    }

    /**
     * Joins each child's toString in child order with no separator; an empty frame gives "".
     */
    @SimpleFunction(description = "Get information of views.")
    public String ListViews(HVArrangement layout) {

        FrameLayout disposicion = (FrameLayout) layout.getView();

        String todos = "";

        for (int i = 0; i < disposicion.getChildCount(); i++) {

            View child = disposicion.getChildAt(i);

            todos = todos + child.toString();
        }
        return todos;
    }

    /**
     * The SeekBar keeps its default 0..100 progress range; minValue and maxValue are mapped onto
     * it linearly in both directions.
     */
    @SimpleFunction(description = "Create Slider. Margin referred to arrangement. "
            + "Rotate: set number 0 to 360.")
    public void Slider(HVArrangement layout, int index, int width, int height,
                       int leftMargin, int topMargin, final int minValue, final int maxValue,
                       int initialPosition, int progressColor, int backgroundColor,
                       float rotate) {

        FrameLayout disposicion = (FrameLayout) layout.getView();

        SeekBar addSeekBar = new SeekBar(context);
        addSeekBar.setId(index);
        addSeekBar.setRotation(rotate);

        // Progress tint lists need API 21 or later.
        addSeekBar.setProgressTintList(ColorStateList.valueOf(progressColor));

        addSeekBar.setProgressBackgroundTintList(ColorStateList.valueOf(backgroundColor));

        disposicion.addView(addSeekBar);

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) addSeekBar.getLayoutParams();

        param.leftMargin = leftMargin;
        param.topMargin = topMargin;
        param.height = height;
        param.width = width;

        addSeekBar.setLayoutParams(param);

        // Map the initial value onto the 0..100 progress range; an empty range stays at 0
        int progress = maxValue == minValue ? 0 : ((initialPosition - minValue) * 100) / (maxValue - minValue);

        // Example: min 10, max 50, initial 30 gives (20 * 100) / 40 = 50. Integer division
        // truncates, and an initial value outside the range gives a progress the SeekBar clamps to
        // 0..100.
        addSeekBar.setProgress(progress);

        // Fires once with the raw initial value; the listener is attached only after setProgress,
        // so that call fires no second event.
        PositionChanged(initialPosition);

        addSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Inverse of the mapping above, done in float: progress 50 with min 10 and max 50
                // gives 40 * 50 / 100 + 10 = 30.0, and min 0, max 3 at progress 50 gives 1.5. When
                // min equals max, every position yields min.
                float thumbPosition = ((float) (maxValue - minValue) * progress) / 100 + minValue;

                PositionChanged(thumbPosition);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Reads the progress at release, so this event carries the final thumb value of the
            // drag.
            public void onStopTrackingTouch(SeekBar seekBar) {

                float thumbPosition = ((float) (maxValue - minValue) * seekBar.getProgress()) / 100 + minValue;

                StopTrackingTouch(thumbPosition);

            }
        });
    }

    private void setSeekbarPosition() {
    }


    /**
     * Also fires for images, since Image attaches the same kind of listener; sliders get no click
     * listener.
     */
    @SimpleEvent(description = "When click over a Button, Label or TextBox fire this event. ")
    public void ViewClicked(String selection, int selectionIndex) {
        EventDispatcher.dispatchEvent(this, "ViewClicked", selection, selectionIndex);
    }

    /**
     * Raised from Slider once at creation and then on each progress change, whether from the user
     * or from code.
     */
    @SimpleEvent(description = "Returns the position of slider thumb.")
    public void PositionChanged(float thumbPosition) {
        EventDispatcher.dispatchEvent(this, "PositionChanged", thumbPosition);
    }

    /**
     * Raised only when a touch on the slider ends.
     */
    @SimpleEvent(description = "Event when stop touch slider.")
    public void StopTrackingTouch(float thumbPosition) {
        EventDispatcher.dispatchEvent(this, "StopTrackingTouch", thumbPosition);
    }

}
