/*
 * Wraps a JSR-75 FileConnection that is either supplied directly or opened on first use from a
 * normalized directory, name, separator and access mode. Every accessor except isRoot and
 * isNameOnly first throws AppRuntimeException once isFlagged() reports true. getConnection opens
 * the connection lazily and caches it. reset closes and clears the cached connection, so the next
 * getConnection call opens a fresh one.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class Jsr75File extends VerifiableElement
{
	private FileConnection connection;
	private String name = null;
	private String directory = null;
	/**
	 * Defaults to '/'; only the four-argument constructor replaces it.
	 */
	private char dirSeparator = "/".charAt(0);
	private int mode = Connector.READ;

	/**
	 * Leaves directory and name null, so isNameOnly is false and getLabel joins two nulls.
	 */
	public Jsr75File (FileConnection connection)
	{
		this.connection = connection;
	}
	
	public Jsr75File (String directory, String name, char dirSeparator, int mode)
	{
		this.name = PathUtil.normalize(name, dirSeparator);
		this.directory = PathUtil.normalize(directory, dirSeparator);
		this.dirSeparator = dirSeparator;
		this.mode = mode;
	}

	/** Returns true if this denotes a file rather than a directory. */
	public boolean isValid ()
		throws FileIOException
	{
		if (isFlagged())
			throw new AppRuntimeException("This object has already been disposed and cannot be used any more.");
		
		// Roots and bare names are reported as non-files without opening any connection.
		if (isRoot())
			return false;
		
		if (isNameOnly())
			return false;
		
		try
		{
			// Any failure while opening or querying is rethrown as FileIOException, carrying the
			// exception's class name and message.
			return !getConnection().isDirectory();
		}
		catch (Exception e)
		{
			throw new FileIOException(this, new StringBuffer("Jsr75File.isFile(): ")
				.append("Caught an exception of type <")
				.append(e.getClass().getName())
				.append("> with message = ")
				.append(e.getMessage())
				.toString());
		}
	}

	public String getName ()
		throws FileIOException
	{
		if (isFlagged())
			throw new AppRuntimeException("This object has already been disposed and cannot be used any more.");
		
		return name;
	}
	
	public String getDirectory ()
		throws FileIOException
	{
		if (isFlagged())
			throw new AppRuntimeException("This object has already been disposed and cannot be used any more.");
		
		return directory;
	}

	public FileConnection getConnection ()
		throws IOException
	{
		if (isFlagged())
			throw new AppRuntimeException("This object has already been disposed and cannot be used any more.");
		
		if (connection == null)
		{
			synchronized (this) {if (connection == null)
			{
				connection = (FileConnection)Connector.open("file://" + PathUtil.normalize(getLabel(), dirSeparator), mode);
			}}
		}
		
		return connection;
	}
	
	public synchronized void reset ()
	{
		super.reset();
		
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
			// Clearing the field is what lets getConnection reopen on its next call.
			connection = null;
		}
	}
	
	public boolean isRoot ()
	{
		return "/".equals(joinNonNull(directory, name, dirSeparator));
	}
	
	public boolean isNameOnly ()
	{
		// The non-short-circuit & gives the same result as && here, because both operands are
		// plain field tests.
		return directory == null & name != null;
	}
	
	public String getLabel ()
		throws FileIOException
	{
		return joinNonNull(getDirectory(), getName(), dirSeparator);
	}
}
