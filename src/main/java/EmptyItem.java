/**
 * Adds nothing to CommandForm.
 */
public class EmptyItem extends CommandForm{

}
