/*
 * Pairs a license name with its URL; the no-argument form leaves both as empty strings.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

public class LicenseDTO {
  
  public String licenseName = "";
  public String licenseURL = "";
  
  public LicenseDTO() {}
  
  public LicenseDTO(String name, String url) {
    licenseName = name;
    licenseURL = url;
  }
}
