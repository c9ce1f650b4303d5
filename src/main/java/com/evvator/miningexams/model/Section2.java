/*
 * A titled group of Course items, passed between Android components as a Parcelable.
 */
package com.evvator.miningexams.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Section2 implements Parcelable {

    String title;
    ArrayList<Course> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<Course> items){
        this.items = items;
    }

    public ArrayList<Course> getItems(){
        return this.items;
    }

    public int describeContents() {
        return 0;
    }

    public Section2(){}

    /**
     * Reads the title, then the list, in the order writeToParcel writes them. Each Course is
     * rebuilt through Course.CREATOR.
     */
    protected Section2(Parcel parcel) {
        this.title = parcel.readString();
        this.items = parcel.createTypedArrayList(Course.CREATOR);
    }
    public static final Parcelable.Creator<Section2> CREATOR = new Parcelable.Creator<Section2>() {
        @Override
        public Section2 createFromParcel(Parcel parcel) {
            return new Section2(parcel);
        }

        @Override
        public Section2[] newArray(int size) {
            return new Section2[size];
        }
    };

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        // writeTypedList writes the list length followed by each Course, and createTypedArrayList
        // in the parcel constructor reads them back in that form.
        parcel.writeTypedList(this.items);
    };
}
