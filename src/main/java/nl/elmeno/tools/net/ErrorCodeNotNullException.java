/*
 * Unchecked exception that carries only the message the caller supplies.
 */
package nl.elmeno.tools.net;

public class ErrorCodeNotNullException extends RuntimeException
{
	public ErrorCodeNotNullException(final String message)
	{
		super(message);
	}
}
