package com.jalmedex.applications.duplo;

import com.jalmedex.capeconnect.application.CallContextFactory;
import com.jalmedex.serialization.CCDeserializerInput;
import com.jalmedex.serialization.CCSerializerOutput;
import com.jalmedex.serialization.SerializationException;
import com.jalmedex.serialization.impl.DefaultSerializableFactory;
import com.jalmedex.utils.io.TrackedFileDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.activation.DataHandler;

/**
 * The DuploUriSerializationFactory factory deserializes a String into a DataHandler
 */

public class DuploUriSerializationFactory extends DefaultSerializableFactory
{
	private static final String FILE_PREFIX = "file:";

	/**
	 * Serializes a duploURI back to the wire
	 * <p/>
	 * @param			obj		The data handler for the file
	 * @param			out		The output to write the name of the data handler to
	 * @exception		SerializationException if an error occurs during the serialization
	 * @see                     com/jalmedex/serialization/CCSerializerOutput
	 */
	public void serialize(Object obj, CCSerializerOutput out) throws SerializationException
	{
		if(obj instanceof DataHandler)
		{
			DataHandler dh = (DataHandler) obj;
			// Only the name goes on the wire, never the file contents.
			out.writeString(dh.getName());
		}
		else
			throw new SerializationException("cannot serialize type: " + obj.getClass().getName());
	}

	/**
	 * Read a duploURI from the wire and create a data handler for it.
	 *
	 * @param			target	the type into which the object should be de-serialized
	 * @param			clazz	the class the object should be de-serialized
	 * @param			in		the source of the object's information
	 * @exception		SerializationException if an error occurs during the de-serialization
	 * @see                     com/jalmedex/serialization/CCDeserializerInput
	 */
	public Object deserialize(Object target, Class clazz, CCDeserializerInput in) throws SerializationException
	{
		Class compType = clazz;
		// For arrays the element type is checked. A null clazz skips the type check entirely.
		if (clazz != null && clazz.isArray())
			compType = clazz.getComponentType();

		if (clazz != null && ! DataHandler.class.isAssignableFrom(compType))
			throw new SerializationException("cannot serialize type: " + compType.getName());

		String fileName = in.readString();
		if (fileName == null || fileName.length() == 0)
			throw new SerializationException("cannot read file name");

		// Only "file:" names are accepted. The rest is resolved against the base, so
		// "file:data/in.txt" becomes <base>/data/in.txt.
		if (fileName.startsWith(FILE_PREFIX))
			fileName = fileName.substring(FILE_PREFIX.length());
		else
			throw new SerializationException("can only create data handler objects from local files: " + fileName);

		String baseURL = CallContextFactory.getCurrentContext().getApplicationContext().
		         getBaseURL().toString();

		// A base of "file:/opt/app/" becomes "/opt/app/" so File can use it as a path.
		if (baseURL.startsWith(FILE_PREFIX))
			baseURL = baseURL.substring(FILE_PREFIX.length());

		File aFile = new File( baseURL, fileName );

		try
		{
			// Appending "." gives the base directory itself once canonicalised.
			if (!isWithin(new File( baseURL, "." ), aFile))
				throw new SerializationException("can only create data handler objects from files below the application base: " + fileName);
		}
		catch (IOException e)
		{
			throw new SerializationException("while deserializing duploURI", e);
		}

		if (!aFile.exists())
			throw new SerializationException("while deserializing duploURI",
						new FileNotFoundException("Cannot find " + aFile.getAbsolutePath() ));

		return new DataHandler( new TrackedFileDataSource( aFile ) );
	}

	private static boolean isWithin(File base, File file) throws IOException
	{
		// Canonical paths resolve "..", "." and symbolic links, so "file:../x" cannot climb out of
		// the base.
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator stops a sibling such as "/opt/app2" from matching base
		// "/opt/app". Because of it the base directory itself is never accepted, only paths below
		// it.
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		return filePath.startsWith(basePath);
	}

	/**
	 * Check if we can deserialize objects of this class.
	 * <p/>
	 * @param				checkClass the class to check
	 * @return              true if the factory can deserialize objects of a given class
	 */
	public boolean canHandleClass(Class checkClass)
	{
		return DataHandler.class.isAssignableFrom(checkClass);
	}
}
