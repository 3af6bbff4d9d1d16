import java.io.InputStream;

/**
 * A file system that hands out files by path and opens them for reading.
 */
public interface FileSystem {
	Verifiable getFile(String path) throws PathNotFoundException, FileLookupException;

	InputStream openInputStream(Verifiable file) throws FileIOException, NotAFileException, MissingFileException, ReadAccessDeniedException;
}
