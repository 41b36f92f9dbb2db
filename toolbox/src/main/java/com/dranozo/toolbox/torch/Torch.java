package com.dranozo.toolbox.torch;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.dranozo.toolbox.R;

/**
 * One toggle that lights the camera flash in torch mode. The camera is held only while the torch
 * is on.
 */
public class Torch extends Activity {

	Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.torch);
	}

	public void switchTorch(View v) {
		if (((ToggleButton) v).isChecked()) {
			camera = Camera.open();
			setFlash(Camera.Parameters.FLASH_MODE_TORCH);
			camera.startPreview();
		} else {
			off();
		}
	}

	// Closing the screen turns the torch off and frees the camera for other apps.
	@Override
	protected void onDestroy() {
		off();
		super.onDestroy();
	}

	private void off() {
		if (camera == null)
			return;
		setFlash(Camera.Parameters.FLASH_MODE_OFF);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	private void setFlash(String mode) {
		Camera.Parameters p = camera.getParameters();
		p.setFlashMode(mode);
		camera.setParameters(p);
	}
}
