/*
 * Stand-in for AndroidPicker's CityEntity (com.github.gzu-liyujiang.AndroidPicker is not served).
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity {

    private final String code;
    private final String name;

    public CityEntity(String code, String name) {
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
