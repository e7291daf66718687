/*
 * Tests for DuploUriSerializationFactory, checking that serializing a DataHandler writes just its
 * file name and that deserializing reads a "file:" name against the call context's base URL,
 * refusing names that leave that base. setUp builds a temporary tree with base folder b and files
 * beside it, then sets the call context that deserialize needs.
 */
package com.jalmedex.applications.duplo;

import static org.junit.Assert.*;

import com.jalmedex.capeconnect.application.CallContextFactory;
import com.jalmedex.serialization.SerializationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.nio.file.Files;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DuploUriSerializationFactoryTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final DuploUriSerializationFactory factory = new DuploUriSerializationFactory();

	@Before
	public void setUp() throws Exception
	{
		folder.newFolder("b", "data");
		folder.newFolder("b2");
		// The same content sits inside and outside the base, so a refusal comes from the path
		// check, not from a missing file.
		for (String name : new String[] { "b/data/in.txt", "in.txt", "b2/in.txt" })
			Files.write(new File(folder.getRoot(), name).toPath(), "hello".getBytes());
		URL baseURL = new File(folder.getRoot(), "b").toURI().toURL();
		// The context is thread-local, so it is set before each test on the test's own thread.
		CallContextFactory.setCurrentContext(() -> () -> baseURL);
	}

	private Object deserialize(Class clazz, String name) throws SerializationException
	{
		return factory.deserialize(null, clazz, () -> name);
	}

	/**
	 * Returns the exception so callers can check its message or cause.
	 */
	private SerializationException refused(Class clazz, String name)
	{
		try
		{
			deserialize(clazz, name);
		}
		catch (SerializationException e)
		{
			return e;
		}
		// Thrown outside the catch, so an accepted name fails the test.
		throw new AssertionError("accepted " + name);
	}

	@Test
	public void serializeWritesTheName() throws Exception
	{
		StringBuilder wire = new StringBuilder();
		factory.serialize(new DataHandler(new FileDataSource(folder.newFile("x.txt"))), wire::append);
		assertEquals("x.txt", wire.toString());
	}

	@Test(expected = SerializationException.class)
	public void serializeRefusesOtherObjects() throws Exception
	{
		factory.serialize("x.txt", value -> fail());
	}

	@Test
	public void deserializeReadsTheFileBelowTheBase() throws Exception
	{
		DataHandler dh = (DataHandler) deserialize(DataHandler.class, "file:data/in.txt");
		assertEquals("hello", new String(dh.getInputStream().readAllBytes()));
	}

	@Test
	public void deserializeAcceptsArrayAndNullTargets() throws Exception
	{
		assertTrue(deserialize(DataHandler[].class, "file:data/in.txt") instanceof DataHandler);
		// Array and null targets still yield a single DataHandler.
		assertTrue(deserialize(null, "file:data/in.txt") instanceof DataHandler);
	}

	@Test
	public void deserializeRefuses()
	{
		refused(String.class, "file:data/in.txt");
		assertEquals("cannot read file name", refused(DataHandler.class, "").getMessage());
		// A name without the "file:" scheme is refused.
		refused(DataHandler.class, "data/in.txt");
		refused(DataHandler.class, "file:../in.txt");
		// Resolved against .../b/ this gives .../b2/in.txt, which shares the string prefix .../b
		// yet lies outside the base.
		refused(DataHandler.class, "file:../b2/in.txt");
		// A missing file is refused with the FileNotFoundException as cause.
		assertTrue(refused(DataHandler.class, "file:data/none.txt").getCause() instanceof FileNotFoundException);
	}

	@Test
	public void canHandleClass()
	{
		assertTrue(factory.canHandleClass(DataHandler.class));
		assertFalse(factory.canHandleClass(String.class));
	}
}
