/*
 * Converts between dates and epoch seconds in the system default zone, formats second counts as
 * clock strings, and reads current date and time fields; each getter builds its own Calendar.
 */
package com.raldario.base.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

object TimeUtils {
    /**
     * Uses the start of that day in the system zone; month is 1–12, and LocalDate.of throws on an
     * invalid date.
     */
    fun toEpochSeconds(year: Int, month: Int, day: Int): Long {
        val localDate = LocalDate.of(year, month, day)
        return localDate.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
    }

    fun getYearMonthDay(timestamp: Long): Triple<Int, Int, Int> {
        val localDateTime = Instant.ofEpochSecond(timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()

        return Triple(
            localDateTime.year,           // 年
            localDateTime.monthValue,     // 月（1-12）
            localDateTime.dayOfMonth      // 日（1-31）
        )
    }

    fun formatDuration(
        seconds: Long,
        locale: Locale = Locale.ENGLISH
    ): String {
        // Hours are not wrapped at 24, so 90061 seconds gives 25:01:01.
        return String.format(
            locale,
            "%02d:%02d:%02d",
            seconds / 3600,
            (seconds % 3600) / 60,
            seconds % 60
        )
    }

    fun formatMinutesSeconds(
        seconds: Long,
        locale: Locale = Locale.ENGLISH
    ): String {
        // Minutes are not capped at 59, so 3725 seconds gives 62:05.
        return String.format(
            locale,
            "%02d:%02d",
            seconds / 60,
            seconds % 60
        )
    }

    fun formatClock(seconds: Long): String {
        return "${String.format("%02d", seconds / 60)}:${String.format("%02d", seconds % 60)}"
    }

    fun formatChineseDateTime(): String {
        return "${getYear()}年${getMonth()}月${getDayOfMonth()}日-${getHour12()}时${getMinute()}分${getSecond()}秒"
    }

    fun getYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    fun getMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    fun getDaysInMonth(year: Int, month: Int): Int {
        // 使用Calendar获取指定月份的天数
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1) // 月份从0开始
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Rolling day 1 back by one wraps within the same month to its last day instead of moving
        // into the previous month; a leap-year February gives 29.
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getDayOfMonth(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    fun getHour12(): Int {
        // HOUR runs from 0 to 11, so noon and midnight both read as 0.
        return Calendar.getInstance().get(Calendar.HOUR) // 12小时制
    }

    fun getMinute(): Int {
        return Calendar.getInstance().get(Calendar.MINUTE)
    }

    fun getSecond(): Int {
        return Calendar.getInstance().get(Calendar.SECOND)
    }
}
