package org.jboss.soa.esb.listeners.message;

/**
 * Stand-in for JBoss ESB: a message that could not be delivered.
 */
public class MessageDeliverException extends Exception {

	public MessageDeliverException(String message) {
		super(message);
	}

}
