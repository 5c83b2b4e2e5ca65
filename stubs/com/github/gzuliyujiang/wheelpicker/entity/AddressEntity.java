/*
 * Stand-in for AndroidPicker's AddressEntity (com.github.gzu-liyujiang.AndroidPicker is not
 * served): the code and name that provinces, cities and counties share.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class AddressEntity {

    private final String code;
    private final String name;

    public AddressEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
