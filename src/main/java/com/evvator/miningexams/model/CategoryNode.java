/*
 * A tree node holding six text fields and a list of child nodes, which can be sent through an
 * Android Parcel. writeToParcel writes the six strings and then the children. The Parcel
 * constructor reads them back in the same order and rebuilds each child through CREATOR, so a
 * whole subtree travels as one value. Only name, summary, detail, tag and children have accessors
 * here.
 */
package com.evvator.miningexams.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CategoryNode implements Parcelable {

    private String name, code, summary, detail, note, tag;
    ArrayList<CategoryNode> children = new ArrayList<>();

    public CategoryNode() {
    }

    protected CategoryNode(Parcel in) {
        name = in.readString();
        code = in.readString();
        summary = in.readString();
        detail = in.readString();
        note = in.readString();
        tag = in.readString();
        // createTypedArrayList rebuilds each child by calling CREATOR, which runs this constructor
        // again, so nested levels come back recursively. The six reads above must match the write
        // order in writeToParcel exactly, or every field after the mismatch gets the wrong value.
        children = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<CategoryNode> CREATOR = new Creator<CategoryNode>() {
        @Override
        public CategoryNode createFromParcel(Parcel in) {
            return new CategoryNode(in);
        }

        @Override
        public CategoryNode[] newArray(int size) {
            return new CategoryNode[size];
        }
    };

    public ArrayList<CategoryNode> getChildren() {
        return children;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up in this node.
     */
    public void setChildren(ArrayList<CategoryNode> nodes) {
        children = nodes;
    }

    public String getTag() {
        return tag;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }


    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(summary);
        dest.writeString(detail);
        dest.writeString(note);
        dest.writeString(tag);
        // writeTypedList calls writeToParcel on every child, so the subtree is written depth-first
        // after this node's strings.
        dest.writeTypedList(children);
    }
}
