/*
 * Serializable pair that holds one command string and its McResponse; both are set in the
 * constructor, and only getters are exposed.
 */
package com.obtaren.jobsManager;

import java.io.Serializable;

public class McResponseWrapper implements Serializable {

	private static final long serialVersionUID = 1L;
	private String command;
	private McResponse response;

	public String getCommand() {
		return command;
	}

	public McResponse getResponse() {
		return response;
	}

	public McResponseWrapper(String command, McResponse response) {
		super();
		this.command = command;
		this.response = response;
	}
}
