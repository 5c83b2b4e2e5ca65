/*
 * Stand-in for AndroidPicker's CountyEntity (com.github.gzu-liyujiang.AndroidPicker is not served).
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {

    public CountyEntity(String code, String name) {
        super(code, name);
    }
}
