/*
 * Plain holder for one entry of a "cartOffers" array: a reference id, a reference name and an
 * amount, all kept as strings.
 */
package com.evvator.miningexams.model;

public class CartOffer {
    String refId;
    String refName;
    String amount;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
