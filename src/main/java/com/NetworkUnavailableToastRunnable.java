/*
 * A toast runnable whose text is always the network-unavailable message.
 */
package com;

public class NetworkUnavailableToastRunnable extends ToastRunnable {
	public NetworkUnavailableToastRunnable() {
		super("The network is unavailable");
	}
}
