/*
 * Holds a result code and message plus the ip and address strings, each exposed by a getter, with
 * no setters.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * IP 地址
 */
public class IpAddressResponse implements Serializable {

    private int code;
    private String msg;
    private String ip;
    private String address;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getIp() {
        return ip;
    }

    public String getAddress() {
        return address;
    }
}
