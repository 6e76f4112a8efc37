/*
 * Runs static extension methods by reflection inside a Robolectric activity and answers whatever
 * each one showed, printing what the game was told.
 */
package com;

import android.app.AlertDialog;

import java.lang.reflect.Method;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The example: starts the game's activity and does the game's part, calling each of -Dcalls="class.method arg ...; ..."
// as Lime's JNI would, with the given strings and then a HaxeObject where the method takes one.
@RunWith(RobolectricTestRunner.class)
public class GameHost {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameActivity.class).setup();
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split(" +");
			// For "com.Test.alert" the last dot gives class com.Test and method alert; every
			// public overload of that name runs.
			int dot = words[0].lastIndexOf('.');
			for (Method method : Class.forName(words[0].substring(0, dot)).getMethods()) {
				if (method.getName().equals(words[0].substring(dot + 1))) {
					// Strings fill the parameters from the front, and exactly one spare parameter
					// gets a new HaxeObject. For example, "com.Test.statisticEvent_three stage 3
					// won" gives four words for four parameters, so the fourth argument is the
					// object.
					Object[] args = new Object[method.getParameterCount()];
					System.arraycopy(words, 1, args, 0, words.length - 1);
					if (args.length == words.length) {
						args[words.length - 1] = new HaxeObject();
					}
					// A null target allows only static methods; a void one prints null.
					System.out.println(words[0] + " -> " + method.invoke(null, args));
					player();
				}
			}
		}
	}

	// The player: reads a toast and presses OK on a dialog.
	static void player() {
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog stays latest after it closes, so it is answered only while still
		// showing.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: OK");
			TestTest.pressOk();
		}
	}
}
