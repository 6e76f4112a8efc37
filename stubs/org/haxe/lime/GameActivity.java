package org.haxe.lime;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

// Stand-in for Lime's game activity (the engine is not here): it only keeps the running activity for the extensions.
public class GameActivity extends Activity {
	private static GameActivity instance;

	protected void onCreate(Bundle state) {
		super.onCreate(state);
		instance = this;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}
}
