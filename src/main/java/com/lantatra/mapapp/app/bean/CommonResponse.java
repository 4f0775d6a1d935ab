package com.lantatra.mapapp.app.bean;

/**
 * Response envelope: a string code, a message and a payload of type T. AddLocationSubActivity
 * treats code "00" as success.
 */
public class CommonResponse<T> {

    private String code;
    private String msg;
    private T info;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getInfo() {
        return info;
    }
}
