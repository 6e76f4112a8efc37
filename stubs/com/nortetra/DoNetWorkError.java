package com.nortetra;

// Stand-in for a callback of the ranking server's client library, which is not here.
public interface DoNetWorkError {
	void doNetWorkError();
}
