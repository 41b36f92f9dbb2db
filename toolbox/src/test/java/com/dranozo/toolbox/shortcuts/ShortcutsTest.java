/*
 * The check helper launches a shortcut activity with ACTION_CREATE_SHORTCUT and reads back its
 * result. It asserts that the activity finished with RESULT_OK and that the result carries the
 * target screen's intent, the label and the icon.
 */
package com.dranozo.toolbox.shortcuts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home-screen shortcuts: each hands back the intent of its screen, with name and icon. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

	private static void check(Class<? extends Activity> shortcut, Class<?> screen, String name, int icon) {
		Activity a = Robolectric.buildActivity(shortcut, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		Intent opens = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(screen.getName(), opens.getComponent().getClassName());
		assertEquals(name, result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The icon is compared by resource name, because ShortcutIconResource stores a package and
		// resource name rather than the numeric id.
		Intent.ShortcutIconResource res = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(a.getResources().getResourceName(icon), res.resourceName);
	}

	@Test
	public void eachShortcutGivesItsScreen() {
		Phone.reset("XT907", "motorola");
		// Reboot uses the launcher icon, while Phone Info has its own drawable.
		check(ShortcutReboot.class, RebootWidget.class, "Reboot", R.drawable.ic_launcher);
		check(ShortcutPhone.class, RadioNetwork.class, "Phone Info", R.drawable.ic_phoneshortcut);
	}
}
