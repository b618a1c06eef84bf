package com.display.util;

public class DimensionUtils {
}
