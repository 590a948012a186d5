/*
 * Serializable address node that adds to BaseAddress a selection flag, which the list adapter uses
 * to highlight the chosen row, and a list of child addresses of the same type.
 */
package com.bradedex.addresspicker.model;

import java.io.Serializable;
import java.util.List;

public class AddressListBean extends BaseAddress implements Serializable {
    private boolean select;
    private List<AddressListBean> children;

    public AddressListBean() {
    }

    public List<AddressListBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setChildren(List<AddressListBean> children) {
        this.children = children;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public AddressListBean(String code, String name) {
        setCode(code);
        setName(name);
    }

}
