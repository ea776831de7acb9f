package kr.co.velvinix.truebotcontroller.model.dto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.common.AppPreferences;
import app.common.AppUtils;

public class VersionDTO {
  String truetruebot = "";
  String app = "";

  public VersionDTO(Context mContext) {
    // Without stored info, truetruebot stays empty and only app is filled.
    if(AppPreferences.INSTANCE.getTrueInfo(mContext)!=null){
      String version =
          AppPreferences.INSTANCE.getTrueInfo(mContext).REV;

      // With no REV, it takes the text between the first '(' and ')' of Build. For example, "X
      // (1.2)" gives "1.2". A Build without both keeps the version empty.
      if (TextUtils.isEmpty(version)) {
        String build =AppPreferences.INSTANCE.getTrueInfo(mContext).Build;
        int startIndex = build.indexOf("(");
        int endIndex = build.indexOf(")");
        if (startIndex >= 0 && endIndex > startIndex) {
          version = build.substring(startIndex + 1, endIndex);
        }
        Log.e("[TRUETRUE TAG] ", "TrueTrue ver = " + version);
      }

      this.truetruebot = version;
    }

    this.app = AppUtils.getAppVersion(mContext);
  }
}
