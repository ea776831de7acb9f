/*
 * Public string fields for a device's model, serial, date and other details, each starting empty.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

public class TrueInfoDTO {
  
  public String Model = "";
  public String Serial = "";
  public String Date = "";
  public String BLE = "";
  public String CS = "";
  public String REV = "";
  public String Build = "";
}
