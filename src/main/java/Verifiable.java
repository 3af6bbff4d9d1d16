/**
 * <code>Verifiable</code> interface.
 */
public interface Verifiable extends Resettable {
    /**
     * Both methods declare BaseItemView as a checked exception.
     */
    boolean isValid() throws BaseItemView;
    String getLabel() throws BaseItemView;
}
