// Stand-in for the OpenInstall SDK (com.fm.openinstall and its renamed parts installsdk.core,
// install.sdk.core), which no registry serves: the install or wake-up parameters, a channel code
// and a data string.
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
