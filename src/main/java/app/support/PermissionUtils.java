/*
 * Helps with the fine location permission. isPermissionGranted reads the arrays a
 * permission-result callback receives. LocationPermissionDialog explains why the permission is
 * needed and, on OK, requests it with the caller's request code. AppSettingsDialog opens the
 * system details page for this app instead. Both dialogs read a "finish" argument, and when it is
 * still true at dismissal they finish the host activity.
 */
package app.support;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import weather.forecast.alerts.widget.pro.R;
import androidx.core.app.ActivityCompat;

public abstract class PermissionUtils {

	/**
	 * The arrays run in parallel, and the first index whose name matches decides the result. For
	 * example, with permissions {COARSE, FINE} and results {GRANTED, DENIED}, asking for FINE
	 * gives index 1 and returns false. A permission that is absent returns false.
	 */
	public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
		for (int i = 0; i < permissions.length; i++) {
			if (permission.equals(permissions[i])) {
				return grantResults[i] == PackageManager.PERMISSION_GRANTED;
			}
		}
		return false;
	}

	public static class LocationPermissionDialog extends DialogFragment {
		public static final int DEFAULT_FLAGS = 0;
		public boolean finishOnDismiss = false;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The arguments bundle must carry "requestCode" and "finish". Without a bundle,
			// getArguments() returns null and this line throws.
			final int requestCode = getArguments().getInt("requestCode");
			finishOnDismiss = getArguments().getBoolean("finish");
			return new AlertDialog.Builder(getActivity())
					.setMessage(R.string.co_location_permission_explain)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(getActivity(),
									new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
									requestCode);
							// Clearing the flag keeps onDismiss from finishing the activity while
							// the system permission request is on screen. Cancel or back leaves
							// the flag set, so the activity closes.
							finishOnDismiss = false;
						}
					})
					.setNegativeButton(android.R.string.cancel, null)
					.create();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			if (finishOnDismiss) {
				getActivity().finish();
			}
		}
	}

	public static class AppSettingsDialog extends DialogFragment {
		public static final int DEFAULT_FLAGS = 0;
		public boolean finishOnDismiss = false;
		public boolean openedSettings = false;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The request code is not needed here, because this dialog sends the user to Settings
			// rather than requesting the permission.
			finishOnDismiss = getArguments().getBoolean("finish");
			return new AlertDialog.Builder(getActivity())
					.setMessage(R.string.co_location_permission_explain)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Context context = getActivity();
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
							// A URI such as "package:<this app's package name>" selects which
							// app's details page Settings opens.
							Uri uri = Uri.fromParts("package", context.getPackageName(), null);
							intent.setData(uri);
							context.startActivity(intent);
							openedSettings = true;
							dismiss();
						}
					})
					.setNegativeButton(android.R.string.cancel, null)
					.create();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			// finishOnDismiss is never cleared in this dialog, so with "finish" true the toast
			// shows and the activity finishes after either button, including after Settings has
			// been opened.
			if (finishOnDismiss) {
				Toast.makeText(getActivity(), R.string.co_location_permission, Toast.LENGTH_SHORT).show();
				getActivity().finish();
			}
		}
	}
}
