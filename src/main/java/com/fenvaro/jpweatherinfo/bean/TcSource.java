/*
 * Carries a type label, a list of field strings, a list of string rows in inforce and an update
 * string; type is the only field with a setter, and the rest are read through getters.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcSource {
    private String type;
    private List<String> fields;
    private List<List<String>> inforce;
    private String update;

    /**
     * update is printed without the single quotes used for type.
     */
    @Override
    public String toString() {
        return "TcSource{" +
                "type='" + type + '\'' +
                ", fields=" + fields +
                ", inforce=" + inforce +
                ", update=" + update +
                '}';
    }

    public List<String> getFields() {
        return fields;
    }

    public List<List<String>> getInforce() {
        return inforce;
    }


    public String getType() {
        return type;
    }

    public String getUpdate() {
        return update;
    }

    public void setType(String type) {
        this.type = type;
    }
}
