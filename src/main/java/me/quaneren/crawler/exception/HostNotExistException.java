/*
 * Checked exception carrying only a message, for a host that cannot be found.
 */
package me.quaneren.crawler.exception;

@SuppressWarnings("serial")
public class HostNotExistException extends Exception {
	public HostNotExistException(String excetion) {
		super(excetion);
	}

}
