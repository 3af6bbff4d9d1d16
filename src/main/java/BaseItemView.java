public class BaseItemView extends AbstractNamedEntity {

	/**
	 * Adds nothing to AbstractNamedEntity; the model object and name go straight to it.
	 */
	public BaseItemView(Verifiable modelObject, String name) {
		super(modelObject, name);
	}

}
