/*
 * Plain holder for an exam's name, code, detail, type, extra text and image URL, filled through
 * setters. Only image URL, code and name have getters.
 */
package com.evvator.miningexams.model;

public class ExamInfo {

    /**
     * These fields have package access, so other classes in this package can read them directly.
     */
    String name, code,detail,type,extra;
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCode() {
        return code;
    }

    public void setExtra(String extra) { this.extra = extra; }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDetail(String detail) { this.detail = detail; }
}
