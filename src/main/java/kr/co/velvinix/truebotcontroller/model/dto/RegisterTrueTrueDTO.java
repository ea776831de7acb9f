/*
 * Carries a serial number, creation date and store name for a registration; the constructor turns
 * null arguments into empty strings, while the setters store values as given, null included.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

public class RegisterTrueTrueDTO {
  
  String serialNO;
  String createDate;
  String buyStore;
  
  public RegisterTrueTrueDTO(String sNO, String cDate, String bStore) {
    serialNO = sNO != null ? sNO : "";
    createDate = cDate != null ? cDate : "";
    buyStore = bStore != null ? bStore : "";
  }
  
  public String getBuyStore() {
    return buyStore;
  }
  
  public String getCreateDate() {
    return createDate;
  }
  
  public String getSerialNO() {
    return serialNO;
  }
  
  public void setBuyStore(String buyStore) {
    this.buyStore = buyStore;
  }
  
  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }
  
  public void setSerialNO(String serialNO) {
    this.serialNO = serialNO;
  }
}
