/*
 * Holds the string keys for stored preferences: three select keys and five keys for data, menu and
 * feedback values, all shared as static fields.
 */
package com.taltezo.sendz.database;

public class PrefKeys {

    public static String selectDataKey = "select_data";
    public static String selectMenuKey = "select_menu";
    public static String selectFeedbackKey = "select_feedback";

    public static String dataMessageKey = "data_message";
    public static String dataNumberKey = "data_number";
    public static String menuFeedbackKey = "menu_feedback";
    public static String feedbackEmailKey = "feedback_email";
    public static String feedbackWebKey = "feedback_web";

}
