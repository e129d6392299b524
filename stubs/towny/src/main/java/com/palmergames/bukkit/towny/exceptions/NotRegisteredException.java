// Stand-in for Towny's NotRegisteredException: what is looked up isn't there.
package com.palmergames.bukkit.towny.exceptions;

public class NotRegisteredException extends Exception {
	public NotRegisteredException(String message) {
		super(message);
	}
}
