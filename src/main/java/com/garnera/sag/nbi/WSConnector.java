/*
 * Takes a SOAP request body, turns XML entities back into markup and forwards it asynchronously to
 * Core Validation tagged as web-service traffic. If the request lacks the mps:SPRequestMessage
 * element, it instead returns the message carrying a fixed error response. The request is also
 * parsed into a DOM, and the text inside the first matching element (or the second, if the first
 * is empty) is logged. Whether to forward is decided only by plain substring searches for that
 * element's tags, not by the parse.
 */
package com.garnera.sag.nbi;

import com.garnera.sag.exception.MPSException;
import com.garnera.sag.logger.MPSLogger;
import com.garnera.sag.util.XMLUtil;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.jboss.soa.esb.actions.AbstractActionPipelineProcessor;
import org.jboss.soa.esb.actions.ActionProcessingException;
import org.jboss.soa.esb.client.ServiceInvoker;
import org.jboss.soa.esb.helpers.ConfigTree;
import org.jboss.soa.esb.listeners.message.MessageDeliverException;
import org.jboss.soa.esb.message.Message;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSConnector extends AbstractActionPipelineProcessor {

	protected ConfigTree _config;
	private static Logger logger = MPSLogger.getLogger(WSConnector.class);
	static final String SPREQUESTMESSAGE = "mps:SPRequestMessage";	
	static final String SPREQUESTPART = "SPRequestPart";
	static final String XMLNS = "xmlns";
	static final String INBOUND = "inbound.xsd";
	/**
	 * Error body substituted for the request when the SPRequestMessage tags are not found.
	 */
	String responseMsg = "<x1:SPResponseMessage xmlns:x1=\"http://motorola.com/oss/sag\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://motorola.com/oss/sag types/sagrequest.xsd \"><x1:arg0>SPRequestMessage is not available in the soap request</x1:arg0></x1:SPResponseMessage>";

	public WSConnector(ConfigTree config) {
		_config = config;
	}

	public void processException(Message message, Throwable e) {
		logger.error("Exception in SAGWebService action",e);
	}

	public void processSuccess(Message message) {
		logger.debug("SOAP request successfully dispatched to Validation service");
	}

	public Message process(Message message) throws ActionProcessingException {
		logger.debug("org.jboss.soa.esb.message.time.dob=" + message.getProperties().getProperty("org.jboss.soa.esb.message.time.dob"));
		
		String request = (String)message.getBody().get();
		String xml = null;

		if (logger.isDebugEnabled()) {
			logger.debug("Received SOAP request : \n"+ request);
		}
		
		// An entity-encoded payload such as "&lt;mps:SPRequestMessage&gt;" becomes real tags here,
		// so the substring searches and the DOM parse can both see it.
		request = StringEscapeUtils.unescapeXml(request);
		if (logger.isDebugEnabled()) {
			logger.debug("unescaped request \n"+ request);
		}
		
		// Replaces the default body object with the unescaped text, so the forwarded message
		// carries the unescaped form.
		message.getBody().add(request);
		String result = message.getBody().get().toString();
		int beginIndex = result.indexOf("<"+SPREQUESTMESSAGE);
		// These only test presence. For "<mps:SPRequestMessage>x</mps:SPRequestMessage>",
		// beginIndex is 0 and endIndex is 1, because the unattributed opening tag already ends in
		// "mps:SPRequestMessage>"; each is -1 if its text is absent.
		int endIndex = result.indexOf(SPREQUESTMESSAGE+">");
		try {
			Document sprmfromSOAPbody = XMLUtil.getDocFromXmlStr(result);
			NodeList nodes=sprmfromSOAPbody.getElementsByTagName(SPREQUESTMESSAGE);
			if(nodes!=null && nodes.getLength() > 0){
				logger.info(" found element with " + SPREQUESTMESSAGE);
			    Node node=nodes.item(0);
			    // getNodeValue yields the text of a text or CDATA child and null when the first
			    // child is an element.
			    xml=node.hasChildNodes() ? node.getFirstChild().getNodeValue() : null;
			    
			    if(xml==null && nodes.getLength() > 1){
			    	node=nodes.item(1);
			    	xml=node.hasChildNodes() ? node.getFirstChild().getNodeValue() : null;
			    	logger.info(" xml is null from the part 0 trying for part1");
			    }
				logger.info(" xml being added to message part is \n"+ xml);
			}else{
				logger.debug("not found any element with " + SPREQUESTMESSAGE );
			}
		} catch (MPSException e) {
			e.printStackTrace();
		} 
		
		if(beginIndex==-1 || endIndex==-1){
			logger.debug(" not found element with name "+SPREQUESTMESSAGE+"from the received soap request");
			// The error XML replaces the request body and the message is returned, so the pipeline
			// continues with that response instead of forwarding.
			message.getBody().add(responseMsg);
			return message;
		}

		try {
			message.getProperties().setProperty("nbi", "ws");
			ServiceInvoker invoker = new ServiceInvoker("Core",
					"Validation");
			invoker.deliverAsync(message);
			// After asynchronous hand-off to Validation, no message is returned from this action.
			return null;
		} catch (MessageDeliverException e) {
			throw new ActionProcessingException(e);
		}
	}

}
