/*
 * Routes an inbound HTTP request to a downstream ESB service chosen by its request path, then
 * hands the message off asynchronously. Paths containing the bounceClip fragment go to the
 * clipbounce service in the netopaaa category. Paths containing the sendSPR fragment are tagged as
 * HTTP traffic and sent to Core Validation. Any other path fails the action, and the pipeline's
 * processSuccess and processException callbacks only log the outcome.
 */
package com.garnera.sag.nbi;

import com.garnera.sag.logger.MPSLogger;

import org.apache.log4j.Logger;
import org.jboss.soa.esb.actions.AbstractActionPipelineProcessor;
import org.jboss.soa.esb.actions.ActionProcessingException;
import org.jboss.soa.esb.client.ServiceInvoker;
import org.jboss.soa.esb.helpers.ConfigTree;
import org.jboss.soa.esb.http.HttpRequest;
import org.jboss.soa.esb.listeners.message.MessageDeliverException;
import org.jboss.soa.esb.message.Message;

public class HTTPConnector extends AbstractActionPipelineProcessor {

	protected ConfigTree _config;
	private static Logger logger = MPSLogger.getLogger(HTTPConnector.class);
	private static final String CLIPBOUNCE_SERVICE = "clipbounce";
	private static final String CLIPBOUNCE_SERVICECAT = "netopaaa";
	private static final String CLIPBOUNCE_URL = "/http/bounceClip";
	private static final String NBIHTTP_URL = "/http/sendSPR";

	public HTTPConnector(ConfigTree config) {
		_config = config;
	}

	public void processException(Message message, Throwable e) {
		logger.error("Exception in HTTPConnector action",e);
	}

	public void processSuccess(Message message) {
		logger.info("HTTP request successfully dispatched");
	}

	public Message process(Message message) throws ActionProcessingException {
		logger.info("message received in HTTPConnector :\n");
		if(logger.isDebugEnabled())
			logger.debug("message received in HTTPConnector :\n" + message.getBody().get());
		String serviceCategory = null;
		String serviceName = null;
		try {
			HttpRequest request = HttpRequest.getRequest(message);
			String requestPath = request.getRequestPath();
			// The bounceClip check runs first, so a path containing both fragments goes to
			// clipbounce.
			if (requestPath.contains(CLIPBOUNCE_URL)) {
				serviceCategory = CLIPBOUNCE_SERVICECAT;
				serviceName = CLIPBOUNCE_SERVICE;
				logger.debug("forwarding clipbounce request to "+serviceCategory+":"+serviceName);
			} else if (requestPath.contains(NBIHTTP_URL)) {
				// Marks the message as having arrived over HTTP; WSConnector sets the same
				// property to "ws".
				message.getProperties().setProperty("nbi", "http");
				serviceCategory = "Core";
				serviceName = "Validation";
			} else {
				// An unmatched path is raised as a MessageDeliverException so that it is wrapped
				// by the same catch as a failed delivery.
				throw new MessageDeliverException("no service for request path " + requestPath);
			}
			
			ServiceInvoker invoker = new ServiceInvoker(serviceCategory, serviceName);
			invoker.deliverAsync(message);
			// Once the message is handed to the target service, no message is returned from this
			// action.
			return null;
		} catch (MessageDeliverException e) {
			throw new ActionProcessingException(e);
		}
	}

}
