package com.torsarex.www.bean;

/**
 * One choice of a pick list (complaint type, category, ...): its code, its text, and whether
 * it is chosen in the bottom sheet.
 */
public class BasePullAndDwonType {
    private int code;
    private String msg;
    private boolean choose;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
