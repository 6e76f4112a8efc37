/*
 * Shows a titled dialog holding one text field. When OK is pressed, the field's text goes as the
 * sole argument to a named function of the Haxe object; Cancel sends nothing. The public
 * constructor asks for a nickname and answers through onTextInput, while subclasses in this
 * package choose the title, input type and function.
 */
package com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class TextInputRunnable implements Runnable {
	private HaxeObject object;
	private String title;
	private int inputType;
	private String callback;

	public TextInputRunnable(HaxeObject object) {
		this(object, "Your nickname", InputType.TYPE_CLASS_TEXT, "onTextInput");
	}

	TextInputRunnable(HaxeObject object, String title, int inputType, String callback) {
		this.object = object;
		this.title = title;
		this.inputType = inputType;
		this.callback = callback;
	}

	public void run() {
		// Final so the OK listener can read it; the text is taken at click time and may be empty.
		final EditText field = new EditText(GameActivity.getInstance());
		field.setInputType(inputType);
		new AlertDialog.Builder(GameActivity.getInstance()).setTitle(title).setView(field)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					object.call(callback, new Object[]{field.getText().toString()});
				}
			})
			.setNegativeButton("Cancel", null).show();
	}
}
