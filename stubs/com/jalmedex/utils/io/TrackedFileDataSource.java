// Stand-in for the maker's file data source, which can't be had; FileDataSource does the work.
package com.jalmedex.utils.io;

import java.io.File;

import javax.activation.FileDataSource;

public class TrackedFileDataSource extends FileDataSource
{
	public TrackedFileDataSource(File file)
	{
		super(file);
	}
}
