package com.bradedex.addresspicker.model;

import java.io.Serializable;

/**
 * One region of the picker: its code and its display name.
 */
public class BaseAddress implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
