/*
 * Result contract: a success flag plus string lookup of values by path.
 */
package com.obtaren.jobsManager;

public interface McResponse {
	public boolean isSuccess();

	public String getStringByPath(String path);
}
