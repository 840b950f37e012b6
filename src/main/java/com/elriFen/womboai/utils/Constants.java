/*
 * Shared string constants: an API base URL, two app-id key names and twelve further keys, all
 * static final so callers read them without an instance.
 */
package com.elriFen.womboai.utils;

public class Constants {
    /**
     * This is a compile-time constant, so Java inlines it; classes using it must be recompiled
     * after it changes.
     */
    public final static String BASEURL = "http://203.0.113.10/projects/central-admin/public/api/v1/app-wise-ads"; //Set your Base URL here
    public final static String GAPPID = "google_app_id"; // Google app id key.
    public final static String FAPPID = "facebook_app_id"; // facebook app id key.
    /**
     * Each of these twelve constants holds a string equal to its own name.
     */
    public final static String F_N1 = "F_N1";
    public final static String F_N2 = "F_N2";
    public final static String F_F1 = "F_F1";
    public final static String F_F2 = "F_F2";
    public final static String F_B1 = "F_B1";
    public final static String F_B2 = "F_B2";
    public final static String G_N1 = "G_N1";
    public final static String G_N2 = "G_N2";
    public final static String G_F1 = "G_F1";
    public final static String G_F2 = "G_F2";
    public final static String G_B1 = "G_B1";
    public final static String G_B2 = "G_B2";

}
