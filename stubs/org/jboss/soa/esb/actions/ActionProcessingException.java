package org.jboss.soa.esb.actions;

/**
 * Stand-in for JBoss ESB: an action's failure.
 */
public class ActionProcessingException extends Exception {

	public ActionProcessingException(Throwable cause) {
		super(cause);
	}

}
