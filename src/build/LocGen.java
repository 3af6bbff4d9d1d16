import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Build step: writes the string table that Strings.readBundle reads. Line N of the text file
 * (counted from 0) is string N; "\n" in a line stands for a line break. No key/value pairs and
 * no groups follow.
 */
public class LocGen {
	public static void main(String[] args) throws Exception {
		List<String> lines = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(args[0]), "UTF-8"));
		for (String line; (line = in.readLine()) != null; ) {
			lines.add(line.replace("\\n", "\n"));
		}
		in.close();
		new File(args[1]).getParentFile().mkdirs();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(args[1]));
		out.writeInt(lines.size());
		for (String s : lines) {
			out.writeUTF(s);
		}
		out.writeInt(0);
		out.writeInt(0);
		out.close();
	}
}
