package org.jboss.soa.esb.helpers;

/**
 * Stand-in for JBoss ESB: an action's configuration, which the actions only keep.
 */
public class ConfigTree {
}
