package com.bradedex.ichain.network.bean;

import java.io.Serializable;

/**
 * One delivery address of the user. type 2 marks the default address, 1 a normal one.
 * Serializable because the address screen hands the picked one back in an intent extra.
 */
public class Address implements Serializable {
    private int addressId;
    private String name;
    private String tel;
    private String address;
    private int type;

    public int getAddressId() {
        return addressId;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }
}
