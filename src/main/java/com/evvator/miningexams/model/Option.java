/*
 * A label paired with an integer priority, passed between Android components as a Parcelable.
 */
package com.evvator.miningexams.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Option implements Parcelable {

    String label;
    int priority;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, priority then label. Changing one
     * order without the other would mismatch the fields.
     */
    protected Option(Parcel parcel) {
        this.priority= parcel.readInt();
        this.label = parcel.readString();
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel parcel) {
            return new Option(parcel);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    /**
     * The no-argument constructor leaves priority at 0 and label null until the setters run.
     */
    public Option(){

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(this.priority);
        parcel.writeString(this.label);
    }
}
