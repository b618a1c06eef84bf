package com.datetime.util;

public class DateTimeUtils {
}
