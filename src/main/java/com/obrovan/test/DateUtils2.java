/*
 * Truncates a millisecond time to the precision of a date pattern.
 */
package com.obrovan.test;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public abstract class DateUtils2 {
	//格式化日期
	public static long roundTimeToPattern(String pattern,long time){
		try{
			SimpleDateFormat format=new SimpleDateFormat(pattern);
			// Formatting and then parsing drops every field the pattern lacks, so with yyyy-MM-dd
			// any time that day becomes local midnight; a ParseException gives 0.
			time=format.parse(format.format(time)).getTime();
		}catch (ParseException e){
			AppLogger.debug("DatesUtils","onEvent(): ParseException");
			time=0;
		}
		return time;
	}
}
