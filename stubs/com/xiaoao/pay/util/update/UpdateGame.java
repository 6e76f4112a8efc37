package com.xiaoao.pay.util.update;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// Stand-in for the update service, which is not here: the newer build is the one the system property update.url names, if any.
public class UpdateGame {
	private Context context;

	public UpdateGame(Context context) {
		this.context = context;
	}

	public void setShowUpgrade(UpgradeListener listener) {
		String url = System.getProperty("update.url");
		if (url != null) {
			listener.showUpgrade(url, url.substring(url.lastIndexOf('/') + 1));
		}
	}

	public void updateDownLoad(String url, String name, String desc) {
		try (InputStream in = new URL(url).openStream()) {
			Files.copy(in, new File(context.getFilesDir(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
