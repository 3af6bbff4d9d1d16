import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 *  ----------------------------
 *  PersistanceStore
 *  ----------------------------
 *  This class provides a persistence-layer capability for MobileSafe.
 *  
 *  This store was built so that it can work on a key-value mechanism where the keys
 *  are strings used as unique identifiers for the respective item stored, and values
 *  are strings as well, which can also be empty strings. A NULL for a value attached
 *  to a Key means a deletion of the respective Key-Value pair.
 *  The structure oof the property store is such that properties are saved on a Record
 *  Stores which are labeled and used to separate a set of values based on their type.
 *  The property-related Record Store labels are like "PROPERTIES".
 *  Adding a property is done through the 'formatPair()' method, while reading a property
 *  is accomplished with the 'format()' method implementation of this class.
 */
public class PersistentStore implements PropertyStore
{
	/************************************************************************************
	 * CLASS ATTRIBUTES
	 ************************************************************************************/
	// The list of properties as it was last read from the store, from beginning till now.
	private Hashtable properties;
	
	// A recordStore object instance that will be lazily instantiated whenever the save
	// operation is called, thus avoiding overhead in resource usage.
	private RecordStore recordStore;
	
	// The name used to locate and access the record store.
	private String storeName;
	
	
	/************************************************************************************
	 * CONSTRUCTORS
	 * PUBLIC
	 * PROTECTED
	 * PRIVATE
	 ************************************************************************************/
	/**
	 *  This constructor initialize a PersistentStore according to the passed propertyStoreName.
	 *  The loadProperties() method will gather previously stored data and build the properties
	 *  Hashtable.
	 */
	public PersistentStore(String propertyStoreName)
	{
		// Starts empty; if loading below fails, the store simply behaves as having no properties.
		properties = new Hashtable();
		recordStore = null; // Lazy init
		storeName = propertyStoreName;
		
		try {
			// Opens the record store, creating it if absent, and fills the table. A
			// ProcessException here leaves the table empty instead of failing construction.
			loadProperties();
		} catch (ProcessException e) {
			// Maybe loading this information just failed because there's no storage for it to be found?
			// In any case, if this information is really important, it will throw exceptions on it's
			// own and the application will handle gracefully the error.
		}
	}
	
	
	/************************************************************************************
	 * PUBLIC CONTRACT
	 ************************************************************************************/
	/**
	 *  <p><b>implements&nbsp;format()&nbsp;of</b></br>
	 *  <i>{@link PropertyStore}</i></p>
	 *
	 *  This method takes the pointed property value.
	 *  
	 *  @param identifier The property name (identifier) to be searched for
	 *  @return The <i>String</i> containing the property value, <i>null</i> in case
	 *  		nothing was found for the respective identifier.
	 */
	public String format(String identifier) {
		// Null values are never stored, so null here always means the key is absent. A null
		// identifier makes Hashtable throw NullPointerException.
		return (String) properties.get(identifier);
	}
	
	
	/**
	 *  <p><b>implements&nbsp;formatPair()&nbsp;of</b></br>
	 *  <i>{@link PropertyStore}</i></p>
	 *
	 *  This method stores this property - value attachment in it's <i>Hashtable</i> but 
	 *  doesn't persist changes to the device's storage.
	 *  This method always makes sure that, after assigning a certain property value, the loaded
	 *  property table reflects that and a future saving operation will dump the latest information
	 *  to the storage. 
	 *  
	 *  @param propertyName The property name (identifier) to be searched for
	 *  @param propertyValue The value to be attached to the given property name (identifier)
	 */
	public String formatPair(String propertyName, String propertyValue)
	{
		// If this is a remove operation, then the heart of the operation is described this way.
		if (propertyValue == null)	return removeProperty(propertyName);
		
		// Runs before anything changes, so a rejected "@STREAM" value leaves the table as it was.
		checkPropertyValue(propertyName, propertyValue);
		// Removing first returns the old value. It also throws if the old value is "@STREAM", so a
		// stream property can never be overwritten through this method.
		String prior = removeProperty(propertyName);
		properties.put(propertyName, propertyValue);
		
		// The change lives only in memory until initialize() writes the table out.
		return prior;
	}

	/**
	 *  This function is an advanced formatter for the reading of a property in the
	 *  form of 'int' type.
	 *  
	 *  If the property exists but is not of the int kind (it's value cannot be parsed
	 *  into an integer) a NumberFormatException will be thrown.
	 *  
	 *  @param propertyName The name (identifier of the stored integer
	 *  @return An integer representation of the pointed by name property 
	 *  @throws NumberFormatException When the property is not of int kind
	 */
	public int getIntProperty(String propertyName) throws NumberFormatException
	{
		int propertyValue = 0;
		
		try	{
			// A missing property hands parseInt a null, which also ends in NumberFormatException,
			// so absent and malformed values look the same to callers.
			propertyValue = Integer.parseInt((String) properties.get(propertyName));
		} catch	(NumberFormatException e) {
			throw e;
		}
		
		return propertyValue; 
	}
	
	
	/**
	 *  This function is an advanced formatter for the reading of a property in the
	 *  form of 'boolean' type.
	 *  
	 *  If the property exists but is not of the boolean kind (it's value cannot be parsed
	 *  into an 'true' or 'false') a NumberFormatException will be thrown.
	 *  
	 *  @param propertyName The name (identifier of the stored boolean
	 *  @return A boolean representation of the pointed by name property 
	 *  @throws NumberFormatException When the property is not of boolean kind
	 */
	public boolean getBooleanProperty(String propertyName) throws NumberFormatException
	{
		String value = (String) properties.get(propertyName);
		// Only the literal is lower-cased, so the match against the stored value is exact: "TRUE"
		// or " true" is rejected.
		boolean isTrue = "true".toLowerCase().equals(value);
		
		// The two tests can never both be true, so equality means neither matched, including a
		// missing (null) value.
		if(isTrue == ("false".toLowerCase().equals(value)))
		{
			// Both conditions evaluated to the same state.
			throw new NumberFormatException(
				"PersistanceStore.getBooleanProperty(): The property <" + propertyName +
				"> with value < " + value + 
				"> does not represent a boolean value."
			);
		}

		return isTrue;
	}

	/**
	 *  This function is an advanced formatter for setting a property in the
	 *  form of 'boolean' type.
	 *  
	 *  @param propertyName The name (identifier of the stored boolean
	 *  @param value boolean representation of the property
	 *  @return the old value of the property, as string 
	 */		
	public String setBooleanProperty(String propertyName, boolean value)
	{
		// Read before formatPair replaces it. If the current value is "@STREAM", formatPair throws
		// and the table is left unchanged.
		String oldValue = (String)properties.get(propertyName);
		formatPair(propertyName, (value) ? "true" : "false");
		return  oldValue;
	}

	/**
	 *  Removes the specified property from the PersistentStore
	 *  
	 *  @param propertyName The name (identifier) of the stored property
	 *  @return The value of the deleted property if it existed, null otherwise.
	 */
	public String removeProperty(String propertyName)
	{
		// Nothing to remove if the property is unknown
		if(!properties.containsKey(propertyName))	return null;
		
		// Non-null, since the key exists and null values are never put.
		String prior = (String) properties.get(propertyName);
		
		// If the property value is the special value for stream, then this method is not
		// aware of any built in stream and cannot determine the storage address of something
		// like that, consequently user code must use the special method for that case -
		// 'removeStreamProperty()'.
		if("@STREAM".equals(prior))
		{
			// Thrown before removal, so the entry stays in the table.
			throw new IllegalArgumentException(
				"PersistanceStore.removeProperty(): The property with " +
				"name <" + propertyName + "> points to a stream property " +
				"which can only be removed with the 'removeStreamProperty()' method."
			);
		}
		// Memory only; persisted by the next initialize().
		properties.remove(propertyName);
		
		return prior;
	}
	
	
	/**
	 *  <p><b>implements&nbsp;initialize()&nbsp;of</b></br>
	 *  <i>{@link PropertyStore}</i></p>
	 *
	 * This method persists all properties to the record store.
	 */
	public void	initialize() throws ProcessException
	{
		// Transform the Hashtable into a string and save it as the "PROPERTIES" record
		StringBuffer strBuff = new StringBuffer();

		// Now walk through all the keys and write their values
		Enumeration keys = properties.keys();
		// Hashtable enumeration order is unspecified, so entry order in the record can differ
		// between saves; loading does not depend on it.
		String key;
		
		String value;
		while(keys.hasMoreElements())
		{
			key = (String)keys.nextElement();
			// Never null, because formatPair routes null values to removal instead of put.
			value = (String)properties.get(key);

			// Each entry is stored as name[length]value
			strBuff.append(key).append("[").append(Integer.toString(value.length())).append("]").append(value);
		}
		
		// Example: {"a"="xy", "b"=""} serializes to "a[2]xyb[0]", in either order. The length
		// counts characters, matching the character-based substrings used when loading. Keys must
		// not contain '[' or ']', since loading splits on the first of each; values may hold any
		// characters. An empty table still writes a record holding only the prefix, which loads
		// back as no properties.
		writeRecordByteArray("PROPERTIES", strBuff.toString().getBytes());
	}
	
	
	/************************************************************************************
	 * PRIVATE METHODS
	 ************************************************************************************/
	/**
	 *  This method from the main PersistentStore API, is the one used to reload property
	 *  declarations on demand.
	 *  
	 */
	private void loadProperties() throws ProcessException
	{
		// Trying to fetch all the properties from the "PROPERTIES" record store		
		byte[] bytes = readRecordByteArray("PROPERTIES");
		
		// Now let's see how to get things ready, if no properties are there, simply don't do anything
		String props = null; 
		// No matching record means nothing was saved under "PROPERTIES", so the table stays empty.
		if(bytes != null)
			props = new String(bytes);
		else	// If we couldn't find "PROPERTIES" record store, don't attempt to do anything
			return;
		
		if(props != null)
		{
			int bracketIndex = 0;
			int closingBracketIndex = 0;
			
			// Each pass consumes one name[length]value entry from the front. Example: "a[2]xyb[0]"
			// yields a="xy", then b="", then the empty remainder ends the loop.
			while(!props.equals(""))
			{
				String key = null;
				String value = null;
				
				bracketIndex = props.indexOf("[");
				closingBracketIndex = props.indexOf("]");
				
				// Leftover text with no '[' ends parsing; entries read so far are kept.
				if(bracketIndex == -1 || closingBracketIndex == 0) break;
				
				key = props.substring(0, bracketIndex);
				int length = Integer.parseInt(props.substring(bracketIndex + 1, closingBracketIndex));
				// Exactly length characters are taken, so a value may itself contain brackets.
				value = props.substring(closingBracketIndex + 1, closingBracketIndex + length + 1);
				
				// A name seen twice keeps the later value.
				properties.put(key, value);
				// The next entry starts immediately after the value.
				props = props.substring(closingBracketIndex+length+1, props.length());
			}
		}
	}
	
	
	/**
	 *  This method is used internally in order to read the value of a specified record and
	 *  can be used in read operations as the main service access method.
	 *  
	 *  @param String recordName Name of the record to be returned
	 *  @return byte[] Record stored bytes or null if no match was found
	 */
	private byte[] readRecordByteArray(final String recordName) throws ProcessException
	{
		// Several named records share one RecordStore. Each record starts with "[" + name + "]"
		// and is found by that prefix. Example: "PROPERTIES" gives the 12-byte prefix
		// "[PROPERTIES]".
		class NamePrefixFilter implements RecordFilter {
			private byte[] prefix = null;
			
			{
				// A null or empty name leaves the prefix null, which matches no record.
				if(recordName == null || recordName.length() == 0)
					prefix = null;
				else {
					StringBuffer strBuff = new StringBuffer();
					strBuff.append("[").append(recordName).append("]");
					prefix = strBuff.toString().getBytes();
				}
			}
			
			public byte[] getPrefix()	{ return prefix; }
			
			public boolean matches(byte[] candidate)
			{
				if(candidate == null || candidate.length == 0) return false;
				// Only the leading prefix bytes are compared; everything after them is payload.
				if(prefix == null || prefix.length > candidate.length) return false;
				
				for(int i=0; i<prefix.length; i++)
					if(prefix[i] != candidate[i]) return false;
				return true;
			}
		}
		NamePrefixFilter namePrefixFilter = new NamePrefixFilter();
		
		byte[] fetched = null;
		RecordEnumeration renum = null;
		
		// No comparator is given, so with several matching records the one returned follows the
		// store's enumeration order. The filter passes only records at least as long as the
		// prefix, so the first match ends the loop.
		try	{
			// Obtain a selective enumerator with the preset filter
			renum = getLazyRecordStore().enumerateRecords(namePrefixFilter, null, false);
			// Fetch the first non-empty record of that enumeration
			do
			{
				// Stop when the enumeration has no more records
				if(!renum.hasNextElement())
					break;
				// Then try and get the next one according to the enumeration order
				fetched = renum.nextRecord();
			} while	(fetched == null || fetched.length <= 0);
			renum.destroy();
		} catch (RecordStoreException e) {
			// Only the class name and message of the original exception survive, as text.
			throw new ProcessException(
				"PersistanceStore.readRecordByteArray(): " +
				"Caught and forwaded an exception of type <" + e.getClass().getName() +
				"> while reading the record store <" + recordName +
				">  with message = " + e.getMessage()
			);	
		}
		
		// No matching record was found
		if(fetched == null) return null;
		
		// If we got here, then we already should have a record	
		byte[] content = new byte[fetched.length - namePrefixFilter.getPrefix().length];
		// Strips the prefix; a record of exactly the prefix gives an empty array, not null.
		System.arraycopy(fetched, namePrefixFilter.getPrefix().length, content, 0, content.length);
		return content;
	}

	
	/**
	 *  Method for writing a new or overwriting the existing named record
	 *  with the contents of the given byte array.
	 *  
	 *  @param recordName String name of the record to be used
	 *  @param record byte[] byte stream to be written into the named record
	 */
	private void writeRecordByteArray(final String recordName, byte[] record) throws ProcessException
	{
		// Must build the same prefix as the reader's filter, or written records will not be found
		// on load.
		class NamePrefixFilter implements RecordFilter {
			private byte[] prefix = null;
			
			{
				if(recordName == null || recordName.length() == 0)
					prefix = null;
				else {
					StringBuffer strBuff = new StringBuffer();
					strBuff.append("[").append(recordName).append("]");
					prefix = strBuff.toString().getBytes();
				}
			}
			
			public byte[] getPrefix()	{ return prefix; }
			
			public boolean matches(byte[] candidate)
			{
				if(candidate == null || candidate.length == 0) return false;
				if(prefix == null || prefix.length > candidate.length) return false;
				
				for(int i=0; i<prefix.length; i++)
					if(prefix[i] != candidate[i])
						return false;
				return true;
			}
		}
		NamePrefixFilter namePrefixFilter = new NamePrefixFilter();
		
		try {
			// First of all we'll have to delete any record that can be found
			// in order to overwrite it
			RecordEnumeration renum;
			renum = getLazyRecordStore().enumerateRecords(namePrefixFilter, null, false);
			while (renum.hasNextElement()) getLazyRecordStore().deleteRecord(renum.nextRecordId());
			renum.destroy();

			// A null record only deletes the existing one
			if(record == null) return;
			
			// In order to save data to the selected "PROPERTIES" record store we will have
			// to build the record with the proper prefix inserted
			byte[] finalRecord = new byte[record.length + namePrefixFilter.getPrefix().length];
			// Layout is prefix then payload, e.g. "[PROPERTIES]" followed by "a[2]xy".
			System.arraycopy(namePrefixFilter.getPrefix(), 0, finalRecord, 0, namePrefixFilter.getPrefix().length);
			System.arraycopy(record, 0, finalRecord, namePrefixFilter.getPrefix().length, record.length);

			// Now add the built record to the record store and close it.
			getLazyRecordStore().addRecord(finalRecord, 0, finalRecord.length);
			getLazyRecordStore().closeRecordStore();
			// The closed store can't be reused, so it will be reopened lazily
			recordStore = null;
		} catch (RecordStoreFullException e) {
			// RecordStoreFullException and RecordStoreNotFoundException extend
			// RecordStoreException, so their catches must stay above the general one.
			throw new StoreFullException(
				"PersistanceStore.writeRecordByteArray(): " +
				"Caught and forwaded an exception of type <" + e.getClass().getName() +
				"> while reading the record store <" + storeName + ":" + recordName +
				">  with message = " + e.getMessage()
			);
		} catch (RecordStoreNotFoundException e) {
			// This shouldn't happen really, since the getLazyRecordStore() method
			// will create's and opens a record store if any doesn't exist
			throw new StoreNotFoundException(
				"PersistanceStore.writeRecordByteArray(): " +
				"Caught and forwaded an exception of type <" + e.getClass().getName() +
				"> while reading the record store <" + storeName + ":" + recordName +
				">  with message = " + e.getMessage()
			);
		} catch (RecordStoreException e) {
			throw new ProcessException(
				"PersistanceStore.writeRecordByteArray(): " +
				"Caught and forwaded an exception of type <" + e.getClass().getName() +
				"> while reading the record store <" + storeName + ":" + recordName +
				">  with message = " + e.getMessage()
			);
		}
	}
	
	// 	 Returns one of the record stores we can use for
	// reading or writing data to it. Meant to be a lazy initialized,
	// singleton instance record store object.
	private RecordStore getLazyRecordStore() throws ProcessException
	{
		// Checked again under the lock so that only the first caller opens the store.
		if(recordStore == null)
		{
			synchronized(this)
			{
				if(recordStore == null)
				{
					try {
						// The true flag creates the store when it is absent.
						recordStore = RecordStore.openRecordStore(storeName, true);
					} catch (RecordStoreFullException e) {
						throw new StoreFullException(
							"PersistanceStore.getLazyRecordStore(): " +
							"Caught and forwaded an exception of type <" + e.getClass().getName() +
							"> while reading the record store <" + storeName + 
							">  with message = " + e.getMessage()
						);
					} catch (RecordStoreNotFoundException e) {
						throw new StoreNotFoundException(
							"PersistanceStore.getLazyRecordStore(): " +
							"Caught and forwaded an exception of type <" + e.getClass().getName() +
							"> while reading the record store <" + storeName + 
							">  with message = " + e.getMessage()
						);
					} catch (RecordStoreException e) {
						throw new ProcessException(
							"PersistanceStore.getLazyRecordStore(): " +
							"Caught and forwaded an exception of type <" + e.getClass().getName() +
							"> while reading the record store <" + storeName + 
							">  with message = " + e.getMessage()
						);
					}
				}
			}
		}
		// After a write has closed the store, this is a freshly opened instance.
		return recordStore;
	}

	
	private void checkPropertyValue(String propertyName, String propertyValue)
	{
		// We check if we aren't trying anywhere in our code to specify a property of value for stream
		if(propertyValue != null && "@STREAM".equals(propertyValue))
		{
			throw new IllegalArgumentException(
				"PersistanceStore.propePropertyValue(): The property with " +
				"name <" + propertyName + "> has a property value <" + propertyValue + 
				"> which is reserved as a special value for streams."
			);
		}
	}

}
