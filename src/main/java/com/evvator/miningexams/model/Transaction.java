/*
 * Carries one transaction record (id, name, amount, code, date, status) as strings, and implements
 * Parcelable so it can be passed between Android components.
 */
package com.evvator.miningexams.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
public class Transaction implements Parcelable {

    /**
     * All values are kept as strings, including amount and date, so any arithmetic or date
     * handling is left to the caller.
     */
    String id, name, amount, code, date, status;

    public Transaction() {
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Reads the six strings in exactly the order writeToParcel writes them. A new field has to be
     * added at the same position in both methods.
     */
    protected Transaction(Parcel in) {
        this.id=in.readString();
        this.name=in.readString();
        this.amount=in.readString();
        this.code=in.readString();
        this.date=in.readString();
        this.status=in.readString();
    }

    /**
     * Typed Creator: createFromParcel and newArray delegate to helper methods that call the Parcel
     * constructor and allocate the array.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        public Transaction readFromParcel(Parcel in) {
            return new Transaction(in);
        }

        public Transaction[] createArray(int size) {
            return new Transaction[size];
        }

        @Override
        public Transaction createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return createArray(size);
        }


    };

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(amount);
        dest.writeString(code);
        dest.writeString(date);
        dest.writeString(status);
    }

}
