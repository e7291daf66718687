// Stand-in for the serializer framework's wire output, which can't be had; the host hands it in.
package com.jalmedex.serialization;

/**
 * The wire a factory serializes to.
 */
public interface CCSerializerOutput
{
	void writeString(String value);
}
