// Stand-in for the serializer framework's wire input, which can't be had; the host hands it in.
package com.jalmedex.serialization;

public interface CCDeserializerInput
{
	String readString();
}
