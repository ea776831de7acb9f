/*
 * Collects the device model, the fixed OS name "Android" and an identifier. The identifier is read
 * from the ANDROID_ID secure setting only when none is stored through PreferenceHolder.PREFS, and
 * it is stored there afterward, so later instances reuse it.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.common.PreferenceHolder;

public class DeviceInfoDTO {
  public String deviceName;
  public String deviceOS;
  public String deviceUUID;

  public DeviceInfoDTO(Context context){
    String uuid = "";

    if(PreferenceHolder.PREFS.getUuid(context).isEmpty()||PreferenceHolder.PREFS.getUuid(context) == ""){
      try {
        uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      } catch (Exception e){
        e.printStackTrace();
        
        // If reading the setting throws, it stores an empty id and returns early, so all three
        // fields stay null and the next instance tries again.
        PreferenceHolder.PREFS.setUuid(context, "");
        return;
      }
      PreferenceHolder.PREFS.setUuid(context, uuid);
    } else {
      uuid = PreferenceHolder.PREFS.getUuid(context);
    }

    deviceName = Build.MODEL;
    deviceUUID = uuid;
    deviceOS = "Android";
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getDeviceOS() {
    return deviceOS;
  }

  public void setDeviceOS(String deviceOS) {
    this.deviceOS = deviceOS;
  }

  public String getDeviceUUID() {
    return deviceUUID;
  }

  public void setDeviceUUID(String deviceUUID) {
    this.deviceUUID = deviceUUID;
  }
}
