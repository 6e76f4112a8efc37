/*
 * Shows an "Are you sure?" dialog on the current game activity; pressing OK calls onAlertOk, with
 * no arguments, on the Haxe object given, if there is one.
 */
package com;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class AlertRunnable implements Runnable {
	private HaxeObject object;

	public AlertRunnable(HaxeObject object) {
		this.object = object;
	}

	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.getInstance()).setMessage("Are you sure?");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (object != null) {
					object.call("onAlertOk", new Object[]{});
				}
			}
		});
		// With no object the dialog gets no Cancel button, and OK merely closes it.
		if (object != null) {
			builder.setNegativeButton("Cancel", null);
		}
		builder.show();
	}
}
