/*
 * Runs one connector action by hand on the text of a file. It deploys in-memory queues for the two
 * services and wraps the text in a message. It picks HTTPConnector when the first argument is
 * "http" and WSConnector otherwise. It then calls process, followed by processSuccess or
 * processException, and finally prints each queue's messages with their nbi property.
 */
package com.garnera.sag.nbi;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import org.jboss.soa.esb.actions.AbstractActionPipelineProcessor;
import org.jboss.soa.esb.actions.ActionProcessingException;
import org.jboss.soa.esb.client.ServiceInvoker;
import org.jboss.soa.esb.helpers.ConfigTree;
import org.jboss.soa.esb.http.HttpRequest;
import org.jboss.soa.esb.message.Message;

/**
 * Plays the ESB's part: deploys the two services, runs one action on a file's text and prints what came of it.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Map<String, Queue<Message>> services = new LinkedHashMap<String, Queue<Message>>();
		// Deploys the queues before processing, because deliverAsync throws
		// MessageDeliverException for a name that has no queue.
		services.put("Core:Validation", ServiceInvoker.deploy("Core", "Validation"));
		services.put("netopaaa:clipbounce", ServiceInvoker.deploy("netopaaa", "clipbounce"));
		Message message = new Message();
		// The file path is always the last argument. In http mode, args[1] is the request path, so
		// with only two arguments that one value serves as both.
		message.getBody().add(Files.readString(Paths.get(args[args.length - 1])));
		AbstractActionPipelineProcessor action;
		if (args[0].equals("http")) {
			new HttpRequest(args[1]).setOn(message);
			action = new HTTPConnector(new ConfigTree());
		} else {
			action = new WSConnector(new ConfigTree());
		}
		try {
			Message result = action.process(message);
			action.processSuccess(message);
			// A null result prints nothing. The tests expect either null or the same message back.
			if (result != null)
				System.out.println("returned: " + result.getBody().get());
		} catch (ActionProcessingException e) {
			action.processException(message, e);
		}
		for (Map.Entry<String, Queue<Message>> service : services.entrySet())
			for (Message received : service.getValue())
				System.out.println(service.getKey() + " received nbi=" + received.getProperties().getProperty("nbi") + ": " + received.getBody().get());
	}

}
