// Part of the openinstall stand-in (openinstall's core is not served by any registry).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.WakeUpError;

public interface WakeUpListener {
    void onWakeUp(AppData data, WakeUpError error);
}
