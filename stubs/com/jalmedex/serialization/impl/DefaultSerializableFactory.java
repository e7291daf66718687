// Stand-in for the serializer framework's factory base, which can't be had; written from the factory's calls.
package com.jalmedex.serialization.impl;

import com.jalmedex.serialization.CCDeserializerInput;
import com.jalmedex.serialization.CCSerializerOutput;
import com.jalmedex.serialization.SerializationException;

public abstract class DefaultSerializableFactory
{
	public abstract void serialize(Object obj, CCSerializerOutput out) throws SerializationException;

	public abstract Object deserialize(Object target, Class clazz, CCDeserializerInput in) throws SerializationException;

	public abstract boolean canHandleClass(Class checkClass);
}
