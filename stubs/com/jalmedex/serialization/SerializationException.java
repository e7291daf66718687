// Stand-in for the serializer framework's exception, which can't be had; written from the factory's calls.
package com.jalmedex.serialization;

public class SerializationException extends Exception
{
	public SerializationException(String message)
	{
		super(message);
	}

	public SerializationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
