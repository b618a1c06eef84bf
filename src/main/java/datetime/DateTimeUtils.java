/*
 * Day helpers for the film screens: conversion, ISO formatting and weekday names go to AppUtils,
 * and the weekday number is read straight from the Calendar.
 */
package datetime;

import java.util.Calendar;
import java.util.Date;

import app.util2.AppUtils;

/** Day helpers of the film screens. */
public class DateTimeUtils {
    public static Calendar toCalendar(Date date) { return AppUtils.toCalendar(date); }
    /** "yyyy-MM-dd" of the day. */
    public static String formatDate(Calendar calendar) { return AppUtils.formatIsoDate(calendar.getTime()); }
    /**
     * Uses Calendar's numbering, 1 for Sunday through 7 for Saturday, which is the form
     * getDayOfWeekName receives.
     */
    public static int getDayOfWeek(Calendar calendar) { return calendar.get(Calendar.DAY_OF_WEEK); }
    public static String getDayOfWeekName(int dayOfWeek) { return AppUtils.toVietnameseWeekday(dayOfWeek); }
}
