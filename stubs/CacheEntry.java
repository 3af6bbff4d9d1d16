import java.util.Random;

/**
 * STAND-IN for the vendor's unlock-code function, which is not in the code base. It ALWAYS
 * REFUSES: getValue returns a fresh random string of control characters, longer than the
 * activation field accepts (128), so no typed code can ever equal it. It is never null and
 * never "", and it does not depend on the random code or the product id shown on the screen.
 */
public class CacheEntry {
    private String value;

    public CacheEntry(String value, String passwd) {
        Random random = new Random(System.currentTimeMillis() ^ hashCode());
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 160; i++) {
            buffer.append((char) (1 + random.nextInt(31)));
        }
        this.value = buffer.toString();
    }

    public String getValue() {
        return value;
    }
}
