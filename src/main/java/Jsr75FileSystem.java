import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * An implementation of the {@link FileSystem} interface that abstracts the JSR 75 FileConnection API.
 * <p>
 * Access to this file system is being governed by a configuration object that decides
 * about read and write access.
 * 
 */
public class Jsr75FileSystem implements FileSystem {
	
	
	/**
	 * The configuration struct
	 */
	private FileSystemConfig	config;
	
	
	/**
	 * The path separator used by the system. It defaults to '/' in case the
	 * system property is missing, is not a single character or is a backslash.
	 */
	private char separator = "/".charAt (0);


	/**
	 * Create a new Jsr75FileSystem instance with the specified configuration.
	 * 
	 * @param config Configuration that governs the behaviour of the file system
	 */
	public Jsr75FileSystem (FileSystemConfig config) {
		this.config = config;
		
		String sep = System.getProperty ("file.separator");
		// The property is used only if it is a single character other than a backslash. Otherwise
		// the separator stays '/'.
		if  (sep != null && sep.length() == 1  && ! sep.equals ("\\"))
			this.separator = sep.charAt (0);
	}


	public Verifiable getFile (String path)  throws PathNotFoundException, FileLookupException 
	{
		Verifiable ret = null;
		try {
			// A root path gets a file object without opening a connection. Any other path opens
			// one and must already exist.
			if (PathUtil.isRootPath (path, this.separator))
				ret = new Jsr75File ("/", null, this.separator, this.getAccessMode());
			else
			{
				FileConnection fc = this.openConnection (path);
				if (fc.exists())
					ret = new Jsr75File (fc);
				else
				{
					fc.close();
					throw new PathNotFoundException (path, "Unable to get a file with the specified path <" + path + ">.");
				}
			}
		}
		catch (IOException ex) 
		{
			// Both IOException and SecurityException are rethrown as FileLookupException carrying
			// only the type name and message.
			throw new FileLookupException ("Jsr75FileSystem.getFile(): Caught an exception of type <"
									+ ex.getClass().getName() + ">"
									+ " with message = " + ex.getMessage());
		}
		catch (SecurityException ex)
		{
			throw new FileLookupException ("Jsr75FileSystem.getFile(): Caught an exception of type <"
									+ ex.getClass().getName() + ">"
									+ " with message = " + ex.getMessage());
		}
		return ret;
	}

	
	public InputStream openInputStream (Verifiable file) throws FileIOException, NotAFileException, MissingFileException, ReadAccessDeniedException 
	{
		// isEnabled acts as the read permission and is checked before the file itself is looked
		// at.
		if (!this.config.isEnabled())
			throw new ReadAccessDeniedException (file,
						 "File system read access has been denied when trying to open an input stream to the file with path <" + 
						 file.getLabel()  + ">" + " as the file system has been configured with denying read access using an accordingly" +
						 " configured configuration struct.");
		
		// Only Jsr75File objects carry the connection needed here; any other type is rejected.
		if (file instanceof Jsr75File)
		{
			if (file.isValid())
			{
				Jsr75File fsFile = (Jsr75File) file;
				try {
					// Existence and read access are both checked before opening. The caller owns
					// the returned stream and must close it.
					if (fsFile.getConnection().exists())
					{
						if (fsFile.getConnection().canRead())
						{
							InputStream inputStream =  fsFile.getConnection().openInputStream();
							return inputStream;
						}
						else
							throw new ReadAccessDeniedException (file,
										 "Unable to open an input stream from the file with the specified path <" + 
										 file.getLabel() + ">" + " as there is no read access to the file. Use the" +
										 " 'isReadable()' or 'setReadable()' method of the" +
										 " file object passed in order to prevent this exception.");
					}
					else
						throw new MissingFileException (file,  "Unable to open an input stream from the file with the specified path <" + 
												file.getLabel() + ">" + " as it does not exist.");
				}
				catch (IOException ex)
				{
					throw new FileIOException (file, "Jsr75FileSystem.openInputStream(): Caught an exception of type <"
											+ ex.getClass().getName() + "> with message = " + ex.getMessage());
				}
				catch (SecurityException ex)
				{
					throw new FileIOException (file, "Jsr75FileSystem.openInputStream(): Caught an exception of type <"
											+ ex.getClass().getName() + "> with message = " + ex.getMessage());
				}
			}
			else
				throw new NotAFileException (file, "The file object provided, which points to <" + 
											 file.getLabel() + ">" + ", is not a file!");
		}
		else
			throw new UnknownFileTypeException (file, "The connection used by the file (directory) object is not known by this" +
						    " file system. The file (directory) is of type <" + file.getClass().getName() + ">" +
						    ", but it must be of type <com.zesium.me.api.file_system.flavour.jsr75.Jsr75File>.");
	}

	
	public String toString() 
	{
		return "JSR75: " + this.config.getLabel();
	}	
	
	
	/**
	 * Open a FileConnection for the specified path, making sure to prepend a protocol
	 * identifier (i.e. file://) in case that this hasn't been done yet.
	 * 
	 * @param path The path to resolve and to fetch the connection for
	 * @return The FileConnection resolved for the specified path
	 */
	private FileConnection openConnection (String path) throws IOException
	{
		FileConnection fc = null;
		if (path.indexOf ("file://") == -1)
			path = "file://" + path;
		
		fc = (FileConnection) Connector.open (PathUtil.normalize (path, this.separator), this.getAccessMode());
		return fc;
	}

	
	private int getAccessMode() 
	{
		// no access
		int ret = 0;
	
		// enabled and locked gives READ_WRITE, locked alone gives WRITE, enabled alone gives READ,
		// and neither leaves 0.
		if (this.config.isEnabled() && this.config.isLocked())
			ret =  Connector.READ_WRITE;
		else
		if (this.config.isLocked())
			ret = Connector.WRITE;
		else
		if (this.config.isEnabled())
			ret = Connector.READ;
		return ret;
	}
}
