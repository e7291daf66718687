// Stand-in for the serializer framework's wire output, which can't be had; the host hands it in.
package com.jalmedex.serialization;

public interface CCSerializerOutput
{
	void writeString(String value);
}
