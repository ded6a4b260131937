/*
 * Checks under Robolectric that the pack reports its package name, app name, key and display name.
 * It also checks that its application info points the label and icon at those resources.
 */
package de.bradanix.clock_widget_pack_sense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackIdentityTest {
    @Test
    public void packNamesItselfAndShowsLabelAndIcon() {
        Context pack = RuntimeEnvironment.getApplication();
        assertEquals("de.bradanix.clock_widget_pack_sense", pack.getPackageName());
        assertEquals("Clock Widget Pack Sense", pack.getString(R.string.app_name));
        assertEquals("sense", pack.getString(R.string.pack_key));
        assertEquals("Sense", pack.getString(R.string.pack_name));
        ApplicationInfo info = pack.getApplicationInfo();
        // labelRes and icon come from the manifest's application entry, so these asserts tie the
        // manifest to the same resources.
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.icon, info.icon);
        assertNotNull(pack.getDrawable(R.drawable.icon));
    }
}
