/*
 * Checks WSConnector on bodies that hold escaped XML. An SPRequestMessage, with or without a
 * namespace declaration, is expected to be unescaped, sent to Core:Validation and marked nbi=ws.
 * Any other content is expected to come back as the same message, now carrying a reply that
 * contains SPResponseMessage.
 */
package com.garnera.sag.nbi;

import static org.junit.Assert.*;

import java.util.Queue;

import org.jboss.soa.esb.client.ServiceInvoker;
import org.jboss.soa.esb.helpers.ConfigTree;
import org.jboss.soa.esb.message.Message;
import org.junit.Before;
import org.junit.Test;

public class WSConnectorTest {

	private Queue<Message> validation;

	@Before
	public void deploy() {
		validation = ServiceInvoker.deploy("Core", "Validation");
	}

	private Message message(String body) {
		Message message = new Message();
		message.getBody().add(body);
		return message;
	}

	@Test
	public void escapedRequestIsUnescapedAndGoesToValidationMarkedWs() throws Exception {
		// The two prefixes give the root tag with and without an xmlns attribute, and both share
		// the same closing tag.
		for (String prefix : new String[] { "mps:SPRequestMessage xmlns:mps=\"urn:m\"", "mps:SPRequestMessage" }) {
			Message message = message("&lt;" + prefix + "&gt;&lt;a/&gt;&lt;/mps:SPRequestMessage&gt;");
			assertNull(new WSConnector(new ConfigTree()).process(message));
			assertSame(message, validation.poll());
			assertEquals("<" + prefix + "><a/></mps:SPRequestMessage>", message.getBody().get());
			assertEquals("ws", message.getProperties().getProperty("nbi"));
		}
	}

	@Test
	public void requestWithoutTagsComesBackWithTheFixedReply() throws Exception {
		Message message = message("&lt;other/&gt;");
		assertSame(message, new WSConnector(new ConfigTree()).process(message));
		assertTrue(message.getBody().get().toString().contains("SPResponseMessage"));
		assertTrue(validation.isEmpty());
	}

}
