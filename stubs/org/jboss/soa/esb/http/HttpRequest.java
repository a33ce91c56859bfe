package org.jboss.soa.esb.http;

import org.jboss.soa.esb.message.Message;

/**
 * Stand-in for JBoss ESB: the HTTP request that the HTTP gateway puts on a message.
 */
public class HttpRequest {

	private String requestPath;

	public HttpRequest(String requestPath) {
		this.requestPath = requestPath;
	}

	public static HttpRequest getRequest(Message message) {
		return (HttpRequest) message.getProperties().getProperty(HttpRequest.class.getName());
	}

	public void setOn(Message message) {
		message.getProperties().setProperty(HttpRequest.class.getName(), this);
	}

	public String getRequestPath() {
		return requestPath;
	}

}
