/*
 * Verifies under Robolectric that the style list holds the four expected keys and labels, and that
 * every R field resolves by name. It checks that each key names a widget layout whose background,
 * dial and hands are the key-prefixed drawables, and that the second hand can be switched per
 * second through RemoteViews. Drawables are identified by the resource id Robolectric recorded
 * when they were created, which name() turns back into an entry name.
 */
package de.bradanix.clock_widget_pack_sense;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StylesTest {
    private static final String PACK = "de.bradanix.clock_widget_pack_sense";
    /**
     * Order matters: the arrays are compared element by element, and each entry is the prefix of
     * that style's resource names.
     */
    private static final String[] KEYS = {"dark", "glass_dark", "glass_light", "light"};

    private final Context pack = RuntimeEnvironment.getApplication();
    private final Resources res = pack.getResources();

    @Test
    public void styleListPairsKeysWithLabelsAndEveryNameResolvesToItsId() throws Exception {
        assertArrayEquals(KEYS, res.getStringArray(R.array.list_style_item_keys));
        assertArrayEquals(new String[] {"Dark", "Glass Dark", "Glass Light", "Light"},
                res.getStringArray(R.array.list_style_item_labels));
        // Each nested class of R is one resource type whose simple name, such as drawable or
        // layout, is the type string getIdentifier expects. Every static field's value must equal
        // the id found by its own name.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                assertEquals(field.getName(), field.getInt(null),
                        res.getIdentifier(field.getName(), type.getSimpleName(), PACK));
            }
        }
    }

    @Test
    public void widgetOfEachStyleHoldsItsClockAndSecondHand() {
        for (String key : KEYS) {
            View root = widget(key).apply(pack, new FrameLayout(pack));
            assertEquals(R.id.layout, root.getId());
            assertEquals(key + "_background", name(root.getBackground()));
            AnalogClock clock = root.findViewById(R.id.clock);
            assertEquals(key + "_dial", name(ReflectionHelpers.getField(clock, "mDial")));
            assertEquals(key + "_hour_hand", name(ReflectionHelpers.getField(clock, "mHourHand")));
            assertEquals(key + "_minute_hand", name(ReflectionHelpers.getField(clock, "mMinuteHand")));
            // No setImageViewResource call was made, so the hand shows the second-0 drawable that
            // the layout itself sets.
            assertEquals(key + "_second_hand_0", name(((ImageView) root.findViewById(R.id.second_hand)).getDrawable()));
        }
    }

    @Test
    public void secondHandShowsTheDrawableOfItsSecond() {
        for (String key : KEYS) {
            RemoteViews views = widget(key);
            // For key dark this looks up dark_second_hand_42. The action is recorded on the
            // RemoteViews and replayed when apply inflates the layout, replacing the layout's
            // second-0 drawable.
            views.setImageViewResource(R.id.second_hand, res.getIdentifier(key + "_second_hand_42", "drawable", PACK));
            ImageView hand = views.apply(pack, new FrameLayout(pack)).findViewById(R.id.second_hand);
            assertEquals(key + "_second_hand_42", name(hand.getDrawable()));
        }
    }

    private RemoteViews widget(String key) {
        // getIdentifier returns 0 for a key that has no widget layout.
        return new RemoteViews(PACK, res.getIdentifier(key + "_widget", "layout", PACK));
    }

    private String name(Drawable drawable) {
        return res.getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }
}
