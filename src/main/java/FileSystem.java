import java.io.InputStream;

/**
 * A file system that hands out files by path and opens them for reading.
 */
public interface FileSystem {
	Verifiable getFile(String path) throws SimpleNamedItem, DisplayException;

	InputStream openInputStream(Verifiable file) throws BaseItemView, NotAFileException, NamedEntity, SimpleEntry;
}
