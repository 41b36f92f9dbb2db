/*
 * Fragment showing four buttons from the advancedusers layout and sending each tap to another
 * screen. onCreateView inflates the layout and registers the fragment itself as the click
 * listener, so onClick picks the target by view id. The CPU button starts another app by explicit
 * package and class name, falls back to the in-app DownloadCpu screen, and then to a toast. The
 * other three buttons start activities of this app by class.
 */
package com.dranozo.toolbox;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dranozo.toolbox.buildprop.BuildPropEditor;
import com.dranozo.toolbox.diskusage.SelectActivity;
import com.dranozo.toolbox.menitems.DownloadCpu;
import com.dranozo.toolbox.shortcuts.RadioNetwork;

public class AdvancedUserTab extends Fragment implements View.OnClickListener {

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		View mAdvancedView = inflater.inflate(R.layout.advancedusers, container, false);		
		
		mAdvancedView.findViewById(R.id.button_cpucontrol).setOnClickListener(this);
		mAdvancedView.findViewById(R.id.button_buildprop).setOnClickListener(this);
		mAdvancedView.findViewById(R.id.button_diskusage).setOnClickListener(this);
		mAdvancedView.findViewById(R.id.button_phoneinfo).setOnClickListener(this);
		
		return mAdvancedView;
	}
	
	@Override
	public void onClick(View v) {

		switch(v.getId()) {
			case R.id.button_cpucontrol: {
				// MAIN plus LAUNCHER with an explicit component opens that app's entry activity,
				// and only if that package is installed. NEW_TASK makes it run in its own task.
				Intent intent = new Intent("android.intent.action.MAIN", null);
				intent.addCategory("android.intent.category.LAUNCHER");
				final ComponentName cn = new ComponentName("it.sineo.android.noFrillsCPU", "it.sineo.android.noFrillsCPU.activity.MainActivity");
				intent.setComponent(cn);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					startActivity(intent);
					return;
				} catch (android.content.ActivityNotFoundException anfe) {
						// CPU app not installed: offer the download screen instead
						Intent downloadIntent = new Intent();
						// A failed first start throws ActivityNotFoundException, which is caught
						// above. This fallback is an explicit class of this app.
						downloadIntent.setClass(getActivity(), DownloadCpu.class);
						// If DownloadCpu cannot be resolved, this second start also throws and the
						// user sees a long toast instead.
						try {
							startActivity(downloadIntent);
							return;
							}catch (android.content.ActivityNotFoundException e) {
							Toast toast = Toast.makeText(getActivity(),"Your Device does not support this feature.", Toast.LENGTH_LONG);
							toast.show();
							}
						} 
						
	
			}
		
		  case R.id.button_buildprop: {
			Intent intent = new Intent();
			intent.setClass(getActivity(), BuildPropEditor.class);
			startActivity(intent);
		  }
		  	break;
		  	
		  case R.id.button_diskusage: {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SelectActivity.class);
			startActivity(intent);
		  } 
		 		  	
		  	break;
		  
		  case R.id.button_phoneinfo: {
			Intent intent = new Intent();
			intent.setClass(getActivity(), RadioNetwork.class);
			startActivity(intent);
		  }
			
		}
	}
	
  }
