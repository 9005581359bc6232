/*
 * Keeps one device UUID per process in a static field and persists it in preferences under
 * APP-DEVICE-UUID. The constructor only restores a stored value. When nothing is stored,
 * loadDeviceUuid derives a value from the OAID, then the Android ID, then the UTDevice utdid, then
 * a random UUID, and saves it. getDeviceId returns an empty string until one of them has set the
 * field.
 */
package ui.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ut.device.UTDevice;

import common.ConfigPrefs;

import util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import manage.AppNetworkManager;

public class DeviceIdHelper {
  /**
   * Volatile so the unsynchronized null checks in the constructor and getDeviceId see a UUID that
   * was set under the class lock.
   */
  protected static volatile UUID deviceUuid = null;

  public DeviceIdHelper(Context context) {
    if (deviceUuid == null) {
      synchronized (DeviceIdHelper.class) {
        // Rechecked under the lock, because another thread may have set it between the outer check
        // and taking the lock.
        if (deviceUuid != null) {
          return;
        }
        String deviceUuidStr = ConfigPrefs.getString(context, "APP-DEVICE-UUID", null);
        if (deviceUuidStr != null) {
          // A malformed stored string makes UUID.fromString throw IllegalArgumentException.
          deviceUuid = UUID.fromString(deviceUuidStr);
        }
      }
    }
  }

  public void loadDeviceUuid(Context context) {
    synchronized (DeviceIdHelper.class) {
      if (deviceUuid != null) {
        return;
      }

      String deviceUuidStr = ConfigPrefs.getString(context, "APP-DEVICE-UUID", null);
      if (!TextUtils.isEmpty(deviceUuidStr)) {
        deviceUuid = UUID.fromString(deviceUuidStr);
        return;
      }

      String oaid = AppNetworkManager.getInstance().getOaid();
      if (!TextUtils.isEmpty(oaid)) {
        try {
          // nameUUIDFromBytes maps equal source bytes to the same UUID every time, so the derived
          // ID stays stable for a given OAID.
          deviceUuid = UUID.nameUUIDFromBytes(oaid.getBytes("utf8"));
          Logger.info("device_id by oaid:\t%s - %s", oaid, deviceUuid.toString());
        } catch (UnsupportedEncodingException e) {
          Logger.error(e);
        }
      }

      // A UUID equal to this fixed value is discarded like a missing one, and the code moves on to
      // the Android ID. The fixed Android ID value checked below is rejected the same way.
      if (deviceUuid == null || deviceUuid.toString().equals("9f89c84a-559f-3736-b6a4-7ff8daed0d33")) {
        deviceUuid = null;
        try {
          String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
          if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
          }
        } catch (Exception e) {
          Logger.error(e);
        }
      }
      // The utdid is the last derived source. If reading it throws, a random UUID is used, and it
      // stays stable only because it is saved below.
      if (deviceUuid == null) {
        try {
          deviceUuid = UUID.nameUUIDFromBytes(UTDevice.getUtdid(context).getBytes("utf8"));
        } catch (Exception e) {
          deviceUuid = UUID.randomUUID();
        }
      }

      ConfigPrefs.setString(context, "APP-DEVICE-UUID", deviceUuid.toString());
    }
  }

  public String getDeviceId() {
    return deviceUuid == null ? "" : deviceUuid.toString();
  }

}
