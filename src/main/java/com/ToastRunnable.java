/*
 * Shows a short toast with a fixed text on the game's context; the no-argument constructor gives
 * Coming soon.
 */
package com;

import android.widget.Toast;

import org.haxe.lime.GameActivity;

public class ToastRunnable implements Runnable {
	private String text;

	public ToastRunnable() {
		this("Coming soon");
	}

	ToastRunnable(String text) {
		this.text = text;
	}

	public void run() {
		Toast.makeText(GameActivity.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
