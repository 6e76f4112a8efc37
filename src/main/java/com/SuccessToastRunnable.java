/*
 * A toast runnable whose text is always Success.
 */
package com;

public class SuccessToastRunnable extends ToastRunnable {
	public SuccessToastRunnable() {
		super("Success");
	}
}
