/*
 * Supplies the host app's version code, version name and package name.
 */
package com.ss.android.socialbase.downloader.downloader;

public interface AppInfoProvider {

    int getVersionCode();

    String getPackageName();

    String getVersionName();

}
