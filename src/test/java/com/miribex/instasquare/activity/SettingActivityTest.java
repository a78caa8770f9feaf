/*
 * Exercises the settings screen through its views and the store. Picking the 1280 box makes it the
 * only checked size, recolours the labels and saves "1280" under Setting/ImgQuality, which
 * SysConfig reads back as a number; the two toggles save ON and OFF. A second instance built
 * afterwards must show those saved choices and keep the toggles' values when it saves again.
 */
package com.miribex.instasquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.miribex.lib.store.StoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void choosingSizeAndTogglesIsStoredAndShownAgain() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Nothing stored yet: 960 is the default.
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_960)).isChecked());

        // The size boxes act as one group: checking 1280 unchecks 960 and 612.
        activity.findViewById(R.id.cb_1280).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_1280)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_960)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_612)).isChecked());
        // The chosen size's label takes one colour and every other label another.
        assertEquals(Color.rgb(74, 159, 209), ((TextView) activity.findViewById(R.id.txt_1280)).getCurrentTextColor());
        assertEquals(Color.rgb(138, 136, 134), ((TextView) activity.findViewById(R.id.txt_960)).getCurrentTextColor());
        // Saved as the string "1280"; SysConfig.getImageQuality returns it as the int 1280.
        assertEquals("1280", StoreUtil.get(activity, "Setting", "ImgQuality"));
        assertEquals(1280, SysConfig.getImageQuality());

        // Clicking the checked box again keeps it checked.
        activity.findViewById(R.id.cb_1280).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_1280)).isChecked());

        // One click each leaves rotation stored as ON and scale as OFF, which the static isEnable
        // methods read back as true and false.
        activity.findViewById(R.id.tgl_rotation).performClick();
        activity.findViewById(R.id.tgl_scale).performClick();
        assertEquals("ON", StoreUtil.get(activity, "Setting", "SizeRotation"));
        assertEquals("OFF", StoreUtil.get(activity, "Setting", "SizeScale"));
        assertTrue(SettingActivity.isEnableRotation(activity));
        assertFalse(SettingActivity.isEnableScale(activity));

        // The top back view finishes the screen.
        activity.findViewById(R.id.vTopBack).performClick();
        assertTrue(activity.isFinishing());

        // A new instance reads the store, so the choices made above must reappear in its views.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_1280)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_960)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.tgl_rotation)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.tgl_scale)).isChecked());
        // Restoring the boxes saves again: the stored toggles must survive it.
        assertEquals("ON", StoreUtil.get(again, "Setting", "SizeRotation"));
        assertEquals("OFF", StoreUtil.get(again, "Setting", "SizeScale"));
    }
}
