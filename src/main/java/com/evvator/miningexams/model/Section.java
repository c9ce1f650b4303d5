/*
 * A titled group of CartOffer items with a subtitle and footer that can pass through an Android
 * Parcel. writeToParcel and the Parcel constructor handle fields in the same order: title,
 * subtitle, items, footer.
 */
package com.evvator.miningexams.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Section implements Parcelable {

    String title, subtitle, footer;
    ArrayList<CartOffer> items = new ArrayList<>();

    public Section() {
    }

    protected Section(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        // readList appends into an existing list, so the list is allocated first.
        items = new ArrayList<>();
        // CartOffer's class loader lets Parcel rebuild the list elements written by writeList.
        in.readList(items,CartOffer.class.getClassLoader());
        footer = in.readString();
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItems(ArrayList<CartOffer> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CartOffer> getItems() {
        return items;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        // writeList writes each element generically, so every item must be a value Parcel can
        // write. The footer must follow the list so the read order matches.
        dest.writeList(items);
        dest.writeString(footer);
    }
}
