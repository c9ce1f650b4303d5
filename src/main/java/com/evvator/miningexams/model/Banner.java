/*
 * A plain value holder, filled through setters and read through getters, that passes between
 * screens as a Parcelable. getCourseId, getPackageId and getOfferId return the same stored id, and
 * getLink and getWebUrl return the same link. The caller picks a getter by getType, but the value
 * does not depend on that choice.
 */
package com.evvator.miningexams.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable landing-page banner, filled by Course.loadHomeData from "banners", "bannerObject"
 * and "defaultImages". testOrPackage is the type ("1" package, "2" test, "3" course) and
 * testOrPackageId the id of that package, test or course.
 */
public class Banner implements Parcelable {

    /**
     * bannerId goes into and comes out of the parcel but has no getter.
     */
    String bannerId;
    String testOrPackageId;
    String bannerName;
    String link;
    String image;
    String description;
    String testOrPackage;

    /**
     * This constructor is for filling by setters; the Parcel constructor below is used only by
     * CREATOR.
     */
    public Banner() {
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setTestOrPackageId(String testOrPackageId) {
        this.testOrPackageId = testOrPackageId;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTestOrPackage(String testOrPackage) {
        this.testOrPackage = testOrPackage;
    }

    /**
     * The title is the stored banner name.
     */
    public String getTitle() {
        return bannerName;
    }

    public String getType() {
        return testOrPackage;
    }

    public String getLink() {
        return link;
    }

    public String getWebUrl() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getCourseId() {
        return testOrPackageId;
    }

    public String getPackageId() {
        return testOrPackageId;
    }

    public String getOfferId() {
        return testOrPackageId;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings, with no file descriptors.
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Banner(Parcel parcel) {
        this.bannerId = parcel.readString();
        this.testOrPackageId = parcel.readString();
        this.bannerName = parcel.readString();
        this.link = parcel.readString();
        this.image = parcel.readString();
        this.description = parcel.readString();
        this.testOrPackage = parcel.readString();
    }

    /**
     * Android rebuilds a Parcelable through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel parcel) {
            return new Banner(parcel);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position. Otherwise every later value is read into the wrong field.
        parcel.writeString(this.bannerId);
        parcel.writeString(this.testOrPackageId);
        parcel.writeString(this.bannerName);
        parcel.writeString(this.link);
        parcel.writeString(this.image);
        parcel.writeString(this.description);
        parcel.writeString(this.testOrPackage);
    }
}
