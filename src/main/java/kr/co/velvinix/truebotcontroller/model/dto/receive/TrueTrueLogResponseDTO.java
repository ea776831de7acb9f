/*
 * Holds the three string fields of a log-upload reply; LogSendCallback reads them through the
 * getters only to print them in one debug log line, and acts on none of them.
 */
package kr.co.velvinix.truebotcontroller.model.dto.receive;

public class TrueTrueLogResponseDTO {
    public String result;
    public String duplication;
    public String insert;

    public String getDuplication() {
        return duplication;
    }

    public String getInsert() {
        return insert;
    }

    public String getResult() {
        return result;
    }

    public void setDuplication(String duplication) {
        this.duplication = duplication;
    }

    public void setInsert(String insert) {
        this.insert = insert;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
