/*
 * Delivers to in-memory queues. Its deploy method, which JBoss ESB's ServiceInvoker lacks,
 * registers a queue and replaces any earlier one under that name.
 */
package org.jboss.soa.esb.client;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jboss.soa.esb.listeners.message.MessageDeliverException;
import org.jboss.soa.esb.message.Message;

/**
 * Stand-in for JBoss ESB: the bus, in memory; a deployed service's queue receives what is delivered to it.
 */
public class ServiceInvoker {

	private static Map<String, Queue<Message>> services = new ConcurrentHashMap<String, Queue<Message>>();
	private String service;

	public ServiceInvoker(String category, String name) {
		service = category + ":" + name;
	}

	public static Queue<Message> deploy(String category, String name) {
		Queue<Message> queue = new ConcurrentLinkedQueue<Message>();
		services.put(category + ":" + name, queue);
		return queue;
	}

	public void deliverAsync(Message message) throws MessageDeliverException {
		Queue<Message> queue = services.get(service);
		if (queue == null)
			throw new MessageDeliverException("No service deployed under " + service);
		queue.add(message);
	}

}
