/*
 * Plain holder for one home-screen tab, filled from the homeTabs array in Course.loadHomeData; its
 * id has a setter but no getter.
 */
package com.evvator.miningexams.model;

public class HomeTab {
    private String id, name, courseId, key;

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
