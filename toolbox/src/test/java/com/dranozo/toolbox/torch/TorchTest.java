/*
 * Drives the torch screen's switch and inspects the Camera the activity exposes in its camera
 * field. The first press sets torch flash mode and starts the preview, and the second turns the
 * flash off and releases the camera. Destroying the screen after one press also releases it.
 */
package com.dranozo.toolbox.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TorchTest {

	@Before
	public void phone() {
		Phone.reset("XT907", "motorola");
	}

	@Test
	public void flashGoesToTorchAndBack() {
		Torch torch = Robolectric.buildActivity(Torch.class,
				Phone.fromTab("Utilities", R.id.button_torch)).setup().get();
		View toggle = torch.findViewById(R.id.torch_switch);
		toggle.performClick();
		Camera camera = torch.camera;
		// Parameters are read again after each press, so the flash mode reflects what the activity
		// last set on the camera.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		toggle.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void closingTheScreenReleasesTheCamera() {
		ActivityController<Torch> screen = Robolectric.buildActivity(Torch.class).setup();
		screen.get().findViewById(R.id.torch_switch).performClick();
		Camera camera = screen.get().camera;
		screen.destroy();
		assertTrue(shadowOf(camera).isReleased());
	}
}
