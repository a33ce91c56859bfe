/*
 * Message is a plain class here, whereas JBoss ESB's Message is an interface obtained from
 * MessageFactory.
 */
package org.jboss.soa.esb.message;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JBoss ESB: a message with a body's default content and named properties.
 */
public class Message {

	private Body body = new Body();
	private Properties properties = new Properties();

	public Body getBody() {
		return body;
	}

	public Properties getProperties() {
		return properties;
	}

	public static class Body {
		private Object content;

		public Object get() {
			return content;
		}

		public void add(Object value) {
			content = value;
		}
	}

	public static class Properties {
		private Map<String, Object> values = new HashMap<String, Object>();

		public Object getProperty(String name) {
			return values.get(name);
		}

		public void setProperty(String name, Object value) {
			values.put(name, value);
		}
	}

}
