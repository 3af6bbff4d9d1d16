import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The <code>Category</code> class represents a category entry in the data model.
 */
public class Category implements Persistable {

    private String name;
    private boolean highSecurity;
    /**
     * Items are MenuItem objects. addItem keeps their keys unique after trimming.
     */
    private Vector items;

    /**
     * Creates a new <code>Category</code> instance.
     * @param name the category name.
     */
    public Category(String name) {

        // A category created with only a name is of normal security.
        this(name, false);
    }

    /**
     * Is the constructor to create a new <code>Category</code> instance with the given security level.
     * @param name the category name.
     * @param ha <code>true</code> if the <code>Category</code> is of high security type, otherwise its not.
     */
    public Category(String name, boolean ha) {

        this.items = new Vector();
        this.name = name;
        this.highSecurity = ha;
    }

    /**
     * Returns the name of the category.
     * @return category name.
     */
    public String getName() { return this.name; }

    /**
     * Returns an indicator whether this <code>Category</code> is of high security type or not.
     * @return <code>true</code> if it is of high security type, <code>false</code> otherwise.
     */
    public boolean isHighSecurity() { return this.highSecurity; }

    /**
     * This returns the vector of the items that reside in a category.
     * @return vector that contains the items of a category.
     */
    public Vector getItems() { return this.items; }

    /**
     * This is an additional convenience method that returns an enumeration of the elements
     * of this category.
     */
    public Enumeration enumerateItems() { return this.items.elements(); }

    /**
     * Is used to verify if the vector that saves the items is empty. If so, this means, that this category
     * does not contain any item.
     * @return <code>true</code> if no item is contained, otherwise it returns <code>false</code>.
     */
    public boolean isEmpty() { return this.items.isEmpty(); }

    /**
     * Helper method to verify wether a certain item is part of the category or not.
     *
     * @param mni <code>MenuItem</code> instance that might be part of category.
     * @return true if contains item, otherwise false.
     */
    public boolean containsItem(MenuItem mni) {

        return this.items.contains(mni);
    }

    /**
     * Adds an item to the vector with every entry of a category.
     * @param added Instance of a item that will be added.
     * @return <code>true</code> in the case of succes, otherwise it returns <code>false</code>.
     */
    public boolean addItem(MenuItem added) {

        // Status ends up false on the first key clash and true only if no key clashes. For
        // example, keys "a" and "b" refuse " b". All keys must be non-null.
        boolean status = false;

        // to check if the name is available the test is made with .equals()
        // if the currentName is not free, false is returned
        if(this.items.size() != 0) {

            for(int i = 0; i < this.items.size(); i++) {

                if(((MenuItem)this.items.elementAt(i)).getKey().trim().equals(added.getKey().trim())) {

                    status = false;
                    break;
                }

                status = true;
            }

            if(status) {

                // and add it in the vector
                this.items.addElement(added);

                // update your category
                added.setCategory(this);
            }
        } else {

            // and add it in the vector
            this.items.addElement(added);

            // update your category
            added.setCategory(this);

            status = true;
        }

        return status;
    }

    /**
     * This method merges all items contained in a vector into the items vector of this category.
     * @param data items to add.
     */
    public void addItems(Vector data) {

        // Each item goes through addItem, so items with clashing keys are skipped without notice.
        for(int i = 0; i < data.size(); i++) { this.addItem((MenuItem)data.elementAt(i)); }
    }

    /**
     * This method returns true, if the category holds an item with a given key and otherwise it returns
     * false.
     *
     * @param query <code>String</code> that might be the key of an item.
     */
    public boolean hasItemNamed(String query) {

        Enumeration exist = this.items.elements();

        while(exist.hasMoreElements()) {

            // The match is exact, without the trimming addItem applies.
            if(((MenuItem)exist.nextElement()).getKey().equals(query)) {

                return true;
            }
        }

        return false;
    }

    /**
     * Verifies if some category of the given vector has the given name.
     *
     * @param categoryName the name to look for.
     * @param result the categories to search.
     * @return true if the name is taken, false if not.
     */
    public boolean isNameTaken(String categoryName, Vector result) {

        // This does not use the instance's own state. It searches only the given vector, by exact
        // name.
        Enumeration exist = result.elements();

        while(exist.hasMoreElements()) {

            // name taken
            if(((Category)exist.nextElement()).getName().equals(categoryName)) { return true; }
        }

        return false;
    }

    /**
     * Removes the selected item by verifying the object in the data structure.
     *
     * @param removed <code>MenuItem</code> that has to be deleted.
     * @return boolean indicating a successful removal.
     */
    public boolean removeItem(MenuItem removed) {

        // Removes the first equal element. The item's category reference is left unchanged.
        return this.items.removeElement(removed);
    }

    /**
     * This method replaces an entry inside the set of menu items and updates the links.
     *
     * @param old <code>MenuItem</code> that will be deleted.
     * @param newer <code>MenuItem</code> that will be put into the structure.
     */
    public void replaceItem(MenuItem old, MenuItem newer) {

        // old must be in the list, because an index of -1 makes setElementAt throw.
        int idx = this.items.indexOf(old);

        this.items.setElementAt(newer, idx);

        // we have to update the category of the new item
        newer.setCategory(this);
    }

    /**
     * Returns the name of the category followed by the keys of its items.
     *
     * @return <code>String</code> describing the category and its items.
     */
    public String toString() {

        MenuItem item;
        StringBuffer out = new StringBuffer();

        try {

            out = new StringBuffer(this.name + " with parent: MainMenu\n");

            for(int i = 0; i < this.items.size(); i++) {

                item = (MenuItem)this.items.elementAt(i);
                // Each item needs its category reference set. An exception here is printed and the
                // text built so far is returned.
                out.append(item.getKey() + " with parent: " + item.getCategory().getName() + "\n");
            }
        } catch(Exception e) {

            e.printStackTrace();
        }

        return out.toString();
    }

    /**
     * Returns the title of the category, which is its name.
     *
     * @return <code>String</code> containing the name of the category.
     */
    public String getTitle() { return this.name; }

    // ===============================
    // Persistence
    public Category() { }

    /**
     * In this method the <code>Category</code> gets re-initialized.
     * @param dis the data input stream.
     */
    public void readState(DataInputStream dis) throws IOException {

        // The order must match save: items, security flag, name. The items' category references
        // are not restored here.
        this.items = (Vector)ObjectSerializer.readObject(dis);
        this.highSecurity = dis.readBoolean();
        this.name = (String)ObjectSerializer.readObject(dis);
    }

    /**
     * Writes the state of this category to the stream.
     * @param dos the data output stream.
     */
    public void writeState(DataOutputStream dos) throws IOException {

        ObjectSerializer.writeObject(this.items, dos);
        dos.writeBoolean(this.highSecurity);
        ObjectSerializer.writeObject(this.name, dos);
    }
}
