// Stand-in for the serializer framework's wire input, which can't be had; the host hands it in.
package com.jalmedex.serialization;

/**
 * The wire a factory de-serializes from.
 */
public interface CCDeserializerInput
{
	String readString();
}
