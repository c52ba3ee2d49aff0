/*
 * Helpers that turn a local "yyyy-MM-dd HH:mm:ss" date-time into epoch milliseconds and replace
 * substrings.
 */
package com.example.hlkradartool.util

import java.text.SimpleDateFormat
import java.util.Locale

object Utils {
    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" date in the device's time zone. */
    fun dateToStamp(date: String): Long = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).time

    fun replaceString(str: String, old: String, new: String): String = str.replace(old, new)
}
