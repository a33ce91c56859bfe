/*
 * Checks how HTTPConnector routes a message by its request path. Each test deploys fresh queues
 * for Core:Validation and netopaaa:clipbounce and sends a message carrying an HttpRequest. It then
 * asserts which queue received the message and whether the nbi property was set.
 */
package com.garnera.sag.nbi;

import static org.junit.Assert.*;

import java.util.Queue;

import org.jboss.soa.esb.actions.ActionProcessingException;
import org.jboss.soa.esb.client.ServiceInvoker;
import org.jboss.soa.esb.helpers.ConfigTree;
import org.jboss.soa.esb.http.HttpRequest;
import org.jboss.soa.esb.message.Message;
import org.junit.Before;
import org.junit.Test;

public class HTTPConnectorTest {

	private Queue<Message> validation;
	private Queue<Message> clipbounce;

	/**
	 * Redeploying replaces the queues in the static registry, so messages from an earlier test
	 * cannot show up in a later one.
	 */
	@Before
	public void deploy() {
		validation = ServiceInvoker.deploy("Core", "Validation");
		clipbounce = ServiceInvoker.deploy("netopaaa", "clipbounce");
	}

	private Message process(String path) throws ActionProcessingException {
		Message message = new Message();
		message.getBody().add("body");
		new HttpRequest(path).setOn(message);
		assertNull(new HTTPConnector(new ConfigTree()).process(message));
		return message;
	}

	@Test
	public void sendSPRGoesToValidationMarkedHttp() throws Exception {
		Message message = process("/gw/http/sendSPR");
		assertSame(message, validation.poll());
		assertEquals("http", message.getProperties().getProperty("nbi"));
		assertTrue(clipbounce.isEmpty());
	}

	@Test
	public void bounceClipGoesToClipbounceEvenWhenThePathAlsoNamesSendSPR() throws Exception {
		// The path names both sendSPR and bounceClip, and the expected routing is clipbounce, with
		// nbi left unset.
		Message message = process("/http/sendSPR/http/bounceClip");
		assertSame(message, clipbounce.poll());
		assertNull(message.getProperties().getProperty("nbi"));
		assertTrue(validation.isEmpty());
	}

	@Test
	public void otherPathFailsAndDeliversNothing() {
		try {
			process("/http/other");
			fail();
		} catch (ActionProcessingException e) {
			assertTrue(validation.isEmpty() && clipbounce.isEmpty());
		}
	}

}
