/*
 * Carries a reply holding an integer error code, an error message, a password and a phone string.
 * The values are read and written only through plain getters and setters, with nothing checked or
 * converted.
 */
package com.free.base.bean.response;

public class GetSipPhoneResponse {

    private int errcode;
    private String errormsg;
    private String password;
    private String phone;

    public int getErrcode() {
        return errcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
