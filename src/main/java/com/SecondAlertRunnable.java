/*
 * The confirmation dialog without a Haxe object: OK only closes it, and there is no Cancel.
 */
package com;

public class SecondAlertRunnable extends AlertRunnable {
	public SecondAlertRunnable() {
		super(null);
	}
}
