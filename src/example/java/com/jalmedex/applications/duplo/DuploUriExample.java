package com.jalmedex.applications.duplo;

import com.jalmedex.capeconnect.application.CallContextFactory;
import com.jalmedex.serialization.SerializationException;

import java.io.File;
import java.net.URL;

import javax.activation.DataHandler;

/**
 * Does the host's part: sets the call context on the directory given first, then reads each
 * further argument from the wire into a DataHandler and serializes it back.
 */
public class DuploUriExample
{
	public static void main(String[] args) throws Exception
	{
		URL baseURL = new File(args[0]).toURI().toURL();
		CallContextFactory.setCurrentContext(() -> () -> baseURL);
		DuploUriSerializationFactory factory = new DuploUriSerializationFactory();
		for (int i = 1; i < args.length; i++)
		{
			String arg = args[i];
			try
			{
				DataHandler dh = (DataHandler) factory.deserialize(null, DataHandler.class, () -> arg);
				System.out.print(arg + ": " + dh.getContentType() + ", on the wire: ");
				factory.serialize(dh, System.out::println);
			}
			catch (SerializationException e)
			{
				Throwable cause = e.getCause();
				System.out.println(arg + ": refused: " + e.getMessage() + (cause == null ? "" : ": " + cause.getMessage()));
			}
		}
	}
}
