/*
 * Static helpers that turn bytes into hex text bytes and back through one shared Bouncy Castle
 * HexEncoder, returning a fresh array on each call.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.util.encoders.Encoder;
import org.bouncycastle.util.encoders.HexEncoder;

public class HexCodec {
    private static final Encoder coder = new HexEncoder();
    
    public static byte[] encode( byte[] data ) {
        return encode( data, 0, data.length );
    }

    public static byte[] encode( byte[] data, int startPos, int length ) {
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();

        // Each input byte becomes two hex characters, so encoding 3 bytes yields 6; the checked
        // IOException that the Encoder interface declares is rethrown unchecked.
        try {
            coder.encode( data, startPos, length, encoded );
        } catch ( IOException ex ) {
            throw new RuntimeException( "exception encoding Hex string: " + ex );
        }

        return encoded.toByteArray();
    }

    public static byte[] decode( byte[] data ) {
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();

        try {
            coder.decode( data, 0, data.length, decoded );
        } catch ( IOException ex ) {
            throw new RuntimeException( "exception decoding Hex string: " + ex );
        }

        return decoded.toByteArray();
    }

}
