package com.garnera.sag.logger;

import org.apache.log4j.Logger;

/**
 * Hands out the log4j logger of a class.
 */
public class MPSLogger {

	public static Logger getLogger(Class clazz) {
		return Logger.getLogger(clazz);
	}

}
