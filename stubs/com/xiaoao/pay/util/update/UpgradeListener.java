package com.xiaoao.pay.util.update;

// Stand-in for the update service's listener, told of a newer build.
public interface UpgradeListener {
	void showUpgrade(String apkUrl, String apkName);
}
