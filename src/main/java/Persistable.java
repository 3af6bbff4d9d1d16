import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that ObjectSerializer can write to and read back from a stream.
 */
public interface Persistable {
	void readState(DataInputStream in) throws IOException;
	void writeState(DataOutputStream out) throws IOException;
}
