/*
 * Stand-in for AndroidPicker's CityEntity (com.github.gzu-liyujiang.AndroidPicker is not served).
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity extends AddressEntity {

    public CityEntity(String code, String name) {
        super(code, name);
    }
}
