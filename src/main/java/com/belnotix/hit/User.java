/*
 * Firebase data object written to users/<phone> at sign-up; each public field becomes a child, and
 * IgnoreExtraProperties lets reads skip unknown children.
 */
package com.belnotix.hit;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User {

    public String name;
    public String phone;
    public String password;
    public String referCode;
    public String deviceId;

    public User(String name, String phone, String password, String deviceId, String referCode) {
        this.name = name;
        this.phone = phone;
        this.password = password;
        this.deviceId = deviceId;
        this.referCode = referCode;
    }

}
