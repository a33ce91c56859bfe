package org.jboss.soa.esb.actions;

import org.jboss.soa.esb.message.Message;

/**
 * Stand-in for JBoss ESB: a pipeline action; the ESB calls process, then processSuccess or processException.
 */
public abstract class AbstractActionPipelineProcessor {

	public abstract Message process(Message message) throws ActionProcessingException;

	public abstract void processException(Message message, Throwable e);

	public abstract void processSuccess(Message message);

}
