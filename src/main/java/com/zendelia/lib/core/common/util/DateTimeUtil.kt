/*
 * Formats timestamps as text in a named time zone using Joda-Time, and reports today's weekday.
 */
package com.zendelia.lib.core.common.util

import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object DateTimeUtil {
	fun formatNow(pattern: String = "yyyy-MM-dd HH:mm:ss", timeZone: String = "GMT+8"): String {
		val dateTime = DateTime(
			System.currentTimeMillis(),
			DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone))
		)
		return dateTime.toString(pattern)
	}

	fun formatTime(time: Long,  pattern: String = "yyyy-MM-dd HH:mm:ss", timeZone: String = "GMT+8"): String {
		val dateTime = DateTime(
			time,
			DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone))
		)
		return  dateTime.toString(pattern)
	}

	fun getDayOfWeek(): Int {
		val dateTime = DateTime().withTimeAtStartOfDay()
		// Date.getDay counts 0 for Sunday up to 6 for Saturday, read in the device's default zone;
		// moving to start of day keeps the weekday unchanged.
		return dateTime.toLocalDateTime().toDate().day

	}
}
