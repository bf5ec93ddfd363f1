/*
 * Server reply envelope whose Body is a Boolean; the presenter checks State and shows CustomCode
 * and CustomMessage on failure.
 */
package com.fy.xqwk.main.bean;

import java.io.Serializable;

public class Result_Boolean implements Serializable {

	private static final long serialVersionUID = -7988428557313482345L;
	public int State;
	public String CustomMessage;
	public String CustomCode;
	public String Token;
	public Boolean Body;
}
