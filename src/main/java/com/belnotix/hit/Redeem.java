/*
 * Firebase data object for a payout request; its public fields become the pushed record's
 * children.
 */
package com.belnotix.hit;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Redeem {

    public String phone;
    public String amount;

    public Redeem(String phone, String amount) {
        this.phone = phone;
        this.amount = amount;
    }
}
