/*
 * Holds a list of log records; the getter replaces a null list, such as one left by
 * setLogData(null), with a new empty one, so it never returns null.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

import java.util.ArrayList;
import java.util.List;

public class LogDTO {
  List<LogCommonDTO> logData = new ArrayList<>();

  public List<LogCommonDTO> getLogData() {
    if(this.logData == null) {
      this.logData = new ArrayList<>();
    }

    return logData;
  }

  public void setLogData(List<LogCommonDTO> logData) {
    this.logData = logData;
  }
}
