/*
 * Setters fill all five fields, while only name, tel and address can be read back.
 */
package com.bradedex.ichain.network.request;

/**
 * Body of the address add / update calls. Construction runs the BaseRequest device lookup.
 */
public class AddressRequest extends BaseRequest {
    /**
     * addressId and type are ints, so an unset one is 0, not absent.
     */
    private int addressId;
    private String name;
    private String tel;
    private String address;
    private int type;

    public String getName() {
        return this.name;
    }

    public String getTel() {
        return this.tel;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(int type) {
        this.type = type;
    }
}
