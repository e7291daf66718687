// Stand-in for the host's call contexts, which can't be had; written from the factory's calls.
package com.jalmedex.capeconnect.application;

import java.net.URL;

public class CallContextFactory
{
	public interface CallContext
	{
		ApplicationContext getApplicationContext();
	}

	public interface ApplicationContext
	{
		URL getBaseURL();
	}

	private static final ThreadLocal<CallContext> current = new ThreadLocal<CallContext>();

	public static CallContext getCurrentContext()
	{
		return current.get();
	}

	public static void setCurrentContext(CallContext context)
	{
		current.set(context);
	}
}
