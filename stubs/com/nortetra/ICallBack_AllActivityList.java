package com.nortetra;

import java.util.List;

// Stand-in for a callback of the ranking server's client library, which is not here.
public interface ICallBack_AllActivityList {
	void doCallBack_AllActivityList(List activityList);
}
