// Part of the openinstall stand-in (openinstall's core is not served by any registry): the channel
// and data that a wake-up carries.
package com.fm.openinstall.model;

import android.text.TextUtils;

public class AppData {
    private String channel;
    private String data;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(channel) && TextUtils.isEmpty(data);
    }
}
