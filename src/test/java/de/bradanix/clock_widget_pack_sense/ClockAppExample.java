/*
 * Prints the pack's name and key, then each style with its label and preview drawable. It then
 * inflates one style's widget layout through RemoteViews and reports which drawables ended up on
 * its root, its analog clock and its second-hand image. Every lookup goes from a name string to an
 * id through id(), and the name() overloads turn ids back into entry names for printing, so run()
 * must set res before either helper is used.
 */
package de.bradanix.clock_widget_pack_sense;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the clock widget app, which is not part of this project: it finds the pack's
 * styles and draws one widget from them under Robolectric, as the app does on a device.
 * Run it with -Dtest=ClockAppExample [-Dstyle=KEY] [-Dsecond=0..59].
 */
@RunWith(RobolectricTestRunner.class)
public class ClockAppExample {
    private static final String PACK = "de.bradanix.clock_widget_pack_sense";

    private Resources res;

    @Test
    public void run() {
        Context pack = RuntimeEnvironment.getApplication();
        res = pack.getResources();
        System.out.println(res.getString(id("pack_name", "string")) + " (" + res.getString(id("pack_key", "string")) + ")");
        // Keys and labels are paired by index, so the label array needs at least as many entries
        // as the key array.
        String[] keys = res.getStringArray(id("list_style_item_keys", "array"));
        String[] labels = res.getStringArray(id("list_style_item_labels", "array"));
        for (int i = 0; i < keys.length; i++) {
            System.out.println(keys[i] + ": " + labels[i] + ", preview " + name(id(keys[i] + "_preview", "drawable")));
        }

        // With no properties set, the first key is drawn at second 0. For -Dstyle=dark -Dsecond=7
        // the lookups below become layout dark_widget and drawable dark_second_hand_7.
        String style = System.getProperty("style", keys[0]);
        int second = Integer.parseInt(System.getProperty("second", "0"));
        RemoteViews views = new RemoteViews(PACK, id(style + "_widget", "layout"));
        views.setImageViewResource(id("second_hand", "id"), id(style + "_second_hand_" + second, "drawable"));
        View root = views.apply(pack, new FrameLayout(pack));
        View clock = root.findViewById(id("clock", "id"));
        ImageView hand = root.findViewById(id("second_hand", "id"));
        System.out.println(style + "_widget at second " + second + ":");
        System.out.println(name(root.getId()) + ": " + name(root.getBackground()));
        // The dial and hands are read by reflection from the AnalogClock's private fields, which
        // inflation has filled.
        System.out.println(name(clock.getId()) + ": " + name(ReflectionHelpers.getField(clock, "mDial")) + ", "
                + name(ReflectionHelpers.getField(clock, "mHourHand")) + ", "
                + name(ReflectionHelpers.getField(clock, "mMinuteHand")));
        System.out.println(name(hand.getId()) + ": " + name(hand.getDrawable()));
    }

    /**
     * getIdentifier yields 0 when no resource has that name and type, so a wrong style key or
     * second only shows up where the 0 is later used.
     */
    private int id(String name, String type) {
        return res.getIdentifier(name, type, PACK);
    }

    private String name(int id) {
        return res.getResourceEntryName(id);
    }

    /**
     * Robolectric's shadow records which resource id a drawable was loaded from, and that is what
     * lets its entry name be recovered.
     */
    private String name(Drawable drawable) {
        return name(shadowOf(drawable).getCreatedFromResId());
    }
}
