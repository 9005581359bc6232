// Part of the stand-in for the analytics library com.cynorio.analy (core is not in the tree and
// not served): the user id and time that the statistics server answers with.
package com.cynorio.analy.core;

public class UserInfo {
    public String uid;
    public String time;
}
