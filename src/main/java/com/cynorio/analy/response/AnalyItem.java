/*
 * Plain data holder pairing a text label with an integer level defaulting to zero.
 */
package com.cynorio.analy.response;

public class AnalyItem {

    public int level = 0;

    public String label;

}
