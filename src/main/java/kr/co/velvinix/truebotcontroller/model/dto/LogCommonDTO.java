/*
 * Generic envelope for one log record: app name, date, device and version info, an id, a serial
 * number and a name. The record's own payload goes in data, whose type T the caller chooses.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

public class LogCommonDTO<T> {
  public String appName;
  public String date;
  /**
   * Built by DeviceInfoDTO's constructor, so its fields can be null if reading the device id
   * failed.
   */
  public DeviceInfoDTO deviceInfo;
  public T data;
  public String id;
  public String serialNumber;
  public VersionDTO version;
  public String truetrueName;

  public String getAppName() {
    return appName;
  }

  public T getData() {
    return data;
  }

  public String getDate() {
    return date;
  }

  public DeviceInfoDTO getDeviceInfo() {
    return deviceInfo;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public String getTruetrueName() {
    return truetrueName;
  }

  public VersionDTO getVersion() {
    return version;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDeviceInfo(DeviceInfoDTO deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public void setTruetrueName(String truetrueName) {
    this.truetrueName = truetrueName;
  }

  public void setVersion(VersionDTO version) {
    this.version = version;
  }
}
