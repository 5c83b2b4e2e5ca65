/*
 * Stand-in for AndroidPicker's ProvinceEntity (com.github.gzu-liyujiang.AndroidPicker is not served).
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class ProvinceEntity extends AddressEntity {

    public ProvinceEntity(String code, String name) {
        super(code, name);
    }
}
