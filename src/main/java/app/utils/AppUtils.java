/*
 * Static helpers built on an Android Context or the file system: reading the app's version name,
 * copying text to the clipboard, deleting a file tree, starting an activity without letting a
 * failure escape, building a view intent for a shop link, and checking whether a package is
 * installed. The methods share no state and can be called in any order.
 */
package app.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class AppUtils {

	/**
	 * Looks up the package info for the app's own package name. Any failure is printed and null is
	 * returned, so callers must handle a null version.
	 */
	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			String pkName = context.getApplicationInfo().packageName;
			versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cbMgr = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cbMgr.setText(text);
	}

	/**
	 * Deletes children depth-first before the directory itself, because a directory can only be
	 * removed once it is empty.
	 */
	public static boolean deleteRecursively(String path) {
		if(path == null || path.isEmpty())
			return false;

		File target = new File(path);
		if(!target.exists()) {
			return false;
		}

		boolean result = false;

		if(target.isFile()) {

		} else if(target.isDirectory()) {
			File[] files = target.listFiles();
			if(files != null && files.length != 0) {
				for(File f : files) {
					// Child results are ignored. If one child stays behind, the parent's delete
					// fails, and that failure is what gets returned.
					deleteRecursively(f.getAbsolutePath());
				}
			}
		} else {
			return false;
		}

		// Plain files fall through the empty branch to here, so both files and emptied directories
		// are removed by this one call.
		result = target.delete();

		return result;
	}

	/**
	 * False when no activity takes the intent.
	 */
	public static boolean startActivitySafely(Context context, Intent intent) {
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Opens the shop in the Taobao app.
	 */
	public static Intent createShopIntent(String shopId) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + shopId));
		// NEW_TASK lets this intent be started from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static boolean isPackageInstalled(Context context, String pkgName) {
		if (null == pkgName || "".equals(pkgName))
			return false;
		try {
			// Only whether the lookup throws matters; the returned info is never read.
			@SuppressWarnings("unused")
			ApplicationInfo app = context.getPackageManager().getApplicationInfo(
					pkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES
			);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
