/*
 * Checked exception that carries only a message supplied by the caller.
 */
package net.jaltetro.tagapi.exceptions;

public class PlayerNotLoadedException extends Exception{
	
	private static final long serialVersionUID = 1L;
	
	public PlayerNotLoadedException(String message) {
		super(message);
	}

}
