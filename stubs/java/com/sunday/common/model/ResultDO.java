// Stands in for com.sunday.common.model.ResultDO of the maker's common library (not served): the
// envelope of every server reply, read by Gson from JSON of the form {code, message, status, data}.
package com.sunday.common.model;

public class ResultDO<T> {

    private String code;
    private String message;
    private boolean status;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
