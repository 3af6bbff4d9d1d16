/*
 * Converts Persistable objects, arrays of them, and a fixed set of CLDC/MIDP values into a tagged
 * binary stream, and back again. Each record is a byte 1, a null flag and, for non-null values, a
 * type code followed by a payload; readObject consumes the same layout and recurses into
 * containers. Persistable classes are rebuilt through Class.forName and a no-argument instance
 * before readState runs, so each class's writeState and readState must read and write the same
 * fields in the same order. Writing an unsupported type throws IOException, and so does reading an
 * unknown type code.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class ObjectSerializer
{
  /**
   * Only static methods are offered, so no instances are needed.
   */
  private ObjectSerializer ()
  {
  }
  
  /** Writes <var>value</var> to <var>dataOut</var>. */
  public static void writeObject (Object value, DataOutputStream dataOut)
    throws IOException
  {
    // A leading byte of 1 is always written; readObject reads it and discards it without checking
    // its value.
    dataOut.writeByte(1);
    boolean isNull = (value == null);
    // A null value ends with this flag; no type code follows it.
    dataOut.writeBoolean(isNull);
    
    if (!isNull)
    {
      // The first matching branch wins, so a Persistable is written through writeState even if it
      // also extends a collection type below.
      if (value instanceof Persistable)
      {
        dataOut.writeByte(0);
        // The class name is what readObject passes to Class.forName, so the class needs an
        // accessible no-argument constructor.
        dataOut.writeUTF(value.getClass().getName());
        ((Persistable)value).writeState(dataOut);
      }
      else if (value instanceof Persistable[])
      {
        dataOut.writeByte(1);
        String cls = value.getClass().getName();
        int i = cls.lastIndexOf('[');
        // An array class name has the form "[Lpkg.Item;": lastIndexOf('[') skips any extra
        // dimensions, and substring drops the 'L' and the trailing ';', which leaves "pkg.Item".
        // readObject reads this name but ignores it.
        dataOut.writeUTF(cls.substring(i + 2, cls.length()-1));
        Persistable[] pArr = (Persistable[])value;
        dataOut.writeInt(pArr.length);
        // Builds a per-array class dictionary. Marker 0 means a new class name follows; any other
        // marker is the 1-based position of a class already named. For elements A, A, B, A the
        // stream holds 0 "A", 1, 0 "B", 1.
        Hashtable indices = new Hashtable();
        Class lastC = null;
        byte lastIdx = 0;
        byte index = 0;
        
        for (int i2 = 0; i2 < pArr.length; i2++)
        {
          Persistable p = pArr[i2];
          Class c = p.getClass();
          
          // Comparing against the previous element's class avoids a table lookup when the same
          // class repeats.
          if (c == lastC)
          {
            dataOut.writeByte(lastIdx);
          }
          else
          {
            Byte idx = (Byte)indices.get(c);
            
            if (idx != null)
            {
              dataOut.writeByte(idx.byteValue());
            }
            else
            {
              dataOut.writeByte(0);
              ++index;
              dataOut.writeUTF(c.getName());
              lastC = c;
              lastIdx = index;
              indices.put(c, new Byte(index));
            }
          }
          
          // The element's own state comes right after its class marker, and the reader expects
          // exactly this order.
          p.writeState(dataOut);
        }
      }
      else if (value instanceof Object[])
      {
        dataOut.writeByte(2);
        Object[] a = (Object[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          // Each element gets a full record of its own, including the leading byte and the null
          // flag, so null entries are allowed.
          writeObject(a[i], dataOut);
        }
      }
      else if (value instanceof Byte)
      {
        dataOut.writeByte(3);
        dataOut.writeByte(((Byte)value).byteValue());
      }
      else if (value instanceof Short)
      {
        dataOut.writeByte(4);
        dataOut.writeShort(((Short)value).shortValue());
      }
      else if (value instanceof Integer)
      {
        dataOut.writeByte(5);
        dataOut.writeInt(((Integer)value).intValue());
      }
      else if (value instanceof Long)
      {
        dataOut.writeByte(6);
        dataOut.writeLong(((Long)value).longValue());
      }
      else if (value instanceof Float)
      {
        dataOut.writeByte(7);
        dataOut.writeFloat(((Float)value).floatValue());
      }
      else if (value instanceof Double)
      {
        dataOut.writeByte(8);
        dataOut.writeDouble(((Double)value).doubleValue());
      }
      else if (value instanceof String)
      {
        dataOut.writeByte(9);
        dataOut.writeUTF((String)value);
      }
      else if (value instanceof StringBuffer)
      {
        dataOut.writeByte(10);
        dataOut.writeUTF(((StringBuffer)value).toString());
      }
      else if (value instanceof Character)
      {
        dataOut.writeByte(11);
        dataOut.writeChar(((Character)value).charValue());
      }
      else if (value instanceof Boolean)
      {
        dataOut.writeByte(12);
        dataOut.writeBoolean(((Boolean)value).booleanValue());
      }
      else if (value instanceof Date)
      {
        dataOut.writeByte(13);
        dataOut.writeLong(((Date)value).getTime());
      }
      else if (value instanceof Calendar)
      {
        dataOut.writeByte(14);
        // Only the instant is stored. The reader builds its Calendar with Calendar.getInstance, so
        // the time zone comes from the reading side.
        dataOut.writeLong(((Calendar)value).getTime().getTime());
      }
      else if (value instanceof Random)
      {
        // Only the tag is written, and readObject answers it with a new, unseeded Random.
        dataOut.writeByte(15);
        // No methods for getting seed value...
      }
      else if (value instanceof Hashtable)
      {
        dataOut.writeByte(16);
        Hashtable h = (Hashtable)value;
        dataOut.writeInt(h.size());
        
        // Entries are written key first, then value, in whatever order the Hashtable enumerates
        // them.
        for (Enumeration e = h.keys(); e.hasMoreElements();)
        {
          Object k = e.nextElement();
          writeObject(k, dataOut);
          writeObject(h.get(k), dataOut);
        }
      }
      else if (value instanceof Vector)
      {
        // Stack is tested first because it extends Vector; the two share one payload layout and
        // differ only in the code.
        if (value instanceof Stack)
        {
          dataOut.writeByte(17);
        }
        else
        {
          dataOut.writeByte(18);
        }
        
        Vector v = (Vector)value;
        int size = v.size();
        dataOut.writeInt(size);
        
        for (int i = 0; i < size; i++)
        {
          writeObject(v.elementAt(i), dataOut);
        }
      }
      else if (value instanceof Image)
      {
        dataOut.writeByte(19);
        Image i = (Image)value;
        
        // Subformat 0 means raw ARGB pixels. A 2x3 image writes width and height, then 6 ints,
        // which is 24 more bytes.
        dataOut.writeByte(0);
        int width = i.getWidth();
        int height = i.getHeight();
        dataOut.writeInt(width);
        dataOut.writeInt(height);
        int[] rgb = new int[width * height];
        // Pixels are read row by row with a scan length equal to the width, which matches the
        // order that createRGBImage expects on read.
        i.getRGB(rgb, 0, width, 0, 0, width, height);
        
        for (int index = 0; index < rgb.length; index++)
        {
          dataOut.writeInt(rgb[index]);
        }
      }
      else if (value instanceof Font)
      {
        dataOut.writeByte(20);
        Font f = (Font)value;
        // Face, style and size are passed back to Font.getFont, so the reader gets a matching
        // system font rather than a copy of this object.
        dataOut.writeInt(f.getFace());
        dataOut.writeInt(f.getStyle());
        dataOut.writeInt(f.getSize());
      }
      else if (value instanceof Command)
      {
        dataOut.writeByte(21);
        Command c = (Command)value;
        dataOut.writeInt(c.getCommandType());
        dataOut.writeInt(c.getPriority());
        // The label, type and priority are fed back into the Command(label, type, priority)
        // constructor on read.
        dataOut.writeUTF(c.getLabel());
      }
      else if (value instanceof byte[])
      {
        dataOut.writeByte(22);
        byte[] a = (byte[])value;
        dataOut.writeInt(a.length);
        // The whole byte array is written as one block after its length.
        dataOut.write(a, 0, a.length);
      }
      else if (value instanceof short[])
      {
        dataOut.writeByte(23);
        short[] a = (short[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          dataOut.writeShort(a[i]);
        }
      }
      else if (value instanceof int[])
      {
        dataOut.writeByte(24);
        int[] a = (int[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          dataOut.writeInt(a[i]);
        }
      }
      else if (value instanceof long[])
      {
        dataOut.writeByte(25);
        long[] a = (long[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          dataOut.writeLong(a[i]);
        }
      }
      else if (value instanceof float[])
      {
        dataOut.writeByte(26);
        float[] a = (float[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          dataOut.writeFloat(a[i]);
        }
      }
      else if (value instanceof double[])
      {
        dataOut.writeByte(27);
        double[] a = (double[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          dataOut.writeDouble(a[i]);
        }
      }
      else if (value instanceof char[])
      {
        dataOut.writeByte(28);
        char[] a = (char[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          dataOut.writeChar(a[i]);
        }
      }
      else if (value instanceof boolean[])
      {
        dataOut.writeByte(29);
        boolean[] a = (boolean[])value;
        dataOut.writeInt(a.length);
        
        for (int i = 0; i < a.length; i++)
        {
          dataOut.writeBoolean(a[i]);
        }
      }
      else
      {
        // Any other type is refused before any payload is written, but the leading byte, the null
        // flag and any enclosing data have already been written.
        throw new IOException("Cannot serialize " + value.getClass().getName());
      }
    }
  }
  
  /** Reads the next object from <var>dataIn</var>. */
  public static Object readObject (DataInputStream dataIn)
    throws IOException
  {
    // Consumes the leading byte that writeObject always writes.
    dataIn.readByte();
    boolean isNull = dataIn.readBoolean();
    
    if (isNull)
    {
      return null;
    }
    else
    {
      byte tc = dataIn.readByte();
      
      switch (tc)
      {
        case (byte)0:
        {
          String cls = dataIn.readUTF();
          Persistable o = null;
          
          try
          {
            // Any reflection failure is turned into an IOException that carries the original
            // exception's text.
            o = (Persistable)Class.forName(cls).newInstance();
          }
          catch (Exception e)
          {
            throw new IOException(e.toString());
          }
          
          o.readState(dataIn);
          
          return o;
        }
        case (byte)1:
        {
          // The component class name is skipped; each element's class comes from its marker.
          dataIn.readUTF();
          int len = dataIn.readInt();
          Persistable[] pArr = new Persistable[len];
          // The class table starts with at most 7 slots and grows by 7. With 20 elements of 8
          // distinct classes, the 8th new class grows the table from 7 to 14 slots.
          Class[] cls = new Class[Math.min(len, 7)];
          byte index = 0;
          
          for (int i = 0; i < pArr.length; i++)
          {
            byte classIndex = dataIn.readByte();
            Class c;
            
            if (classIndex == 0)
            {
              String className = dataIn.readUTF();
              
              try
              {
                c = Class.forName(className);
              }
              catch (ClassNotFoundException e)
              {
                throw new IOException(e.toString());
              }
              
              if (index >= cls.length)
              {
                Class[] cArr = cls;
                cls = new Class[cArr.length + 7];
                System.arraycopy(cArr, 0, cls, 0, cArr.length);
              }
              
              cls[index] = c;
              ++index;
            }
            else
            {
              // A nonzero marker k maps to cls[k-1], which matches the writer's 1-based numbering.
              c = cls[classIndex-1];
            }
            
            try
            {
              Persistable p = (Persistable)c.newInstance();
              p.readState(dataIn);
              pArr[i] = p;
            }
            catch (Exception e)
            {
              throw new IOException(e.toString());
            }
          }

          return pArr;
        }
        case (byte)2:
        {
          int len = dataIn.readInt();
          Object[] a = new Object[len];
          
          for (int i = 0; i < a.length; i++)
          {
            // Each element is a full nested record, so null entries come back as null.
            a[i] = readObject(dataIn);
          }
          
          return a;
        }
        case (byte)3 :
        {
          return (new Byte(dataIn.readByte()));
        }
        case (byte)4:
        {
          return (new Short(dataIn.readShort()));
        }
        case (byte)5:
        {
          return (new Integer(dataIn.readInt()));
        }
        case (byte)6:
        {
          return (new Long(dataIn.readLong()));
        }
        case (byte)7:
        {
          return (new Float(dataIn.readFloat()));
        }
        case (byte)8:
        {
          return (new Double(dataIn.readDouble()));
        }
        case (byte)9:
        {
          return dataIn.readUTF();
        }
        case (byte)10:
        {
          return (new StringBuffer(dataIn.readUTF()));
        }
        case (byte)11:
        {
          return (new Character(dataIn.readChar()));
        }
        case (byte)12:
        {
          return (new Boolean(dataIn.readBoolean()));
        }
        case (byte)13:
        {
          return (new Date(dataIn.readLong()));
        }
        case (byte)14:
        {
          Calendar c = Calendar.getInstance();
          c.setTime(new Date(dataIn.readLong()));
          
          return c;
        }
        case (byte)15:
        {
          return (new Random());
        }
        case (byte)16:
        {
          int size = dataIn.readInt();
          Hashtable h = new Hashtable(size);
          
          for (int i = 0; i < size; i++)
          {
            // Java evaluates arguments from left to right, so the key is read before the value,
            // matching the order the writer used.
            h.put(readObject(dataIn), readObject(dataIn));
          }
          
          return h;
        }
        case (byte)17:
        case (byte)18:
        {
          int size = dataIn.readInt();
          
          Vector v;
          
          // Code 17 rebuilds a Stack, which has no capacity constructor; any other code in this
          // case uses a Vector presized to the element count.
          switch (tc)
          {
            case (byte)17:
            {
              v = new Stack();
              
              break;
            }
            default :
            {
              v = new Vector(size);
              
              break;
            }
          }
          
          for (int i = 0; i < size; i++)
          {
            Object o = readObject(dataIn);
            v.addElement(o);
          }
          
          return v;
        }
        case (byte)19:
        {
          // The writer only produces subformat 0. Any other subformat is read as a length-prefixed
          // encoded image and decoded by createImage.
          if (dataIn.readByte() == 0)
          {
            int width = dataIn.readInt();
            int height = dataIn.readInt();
            
            int[] rgb = new int[width * height];
            
            for (int i = 0; i < rgb.length; i++)
            {
              rgb[i] = dataIn.readInt();
            }
            
            // Passing true keeps the alpha channel that getRGB captured.
            return Image.createRGBImage(rgb, width, height, true);
          }
          else
          {
            int len = dataIn.readInt();
            byte[] raw = new byte[len];
            
            dataIn.readFully(raw);
            
            return Image.createImage(raw, 0, len);
          }
        }
        case (byte)20:
        {
          int face = dataIn.readInt();
          int style = dataIn.readInt();
          int size = dataIn.readInt();
          
          return (Font.getFont(face, style, size));
        }
        case (byte)21:
        {
          int type = dataIn.readInt();
          int priority = dataIn.readInt();
          String label = dataIn.readUTF();
          
          return (new Command(label, type, priority));
        }
        case (byte)22:
        {
          // readFully fills the whole array or throws EOFException if the stream ends first.
          byte[] a = new byte[dataIn.readInt()];
          dataIn.readFully(a);
          return (a);
        }
        case (byte)23:
        {
          short[] a = new short[dataIn.readInt()];
          
          for (int i = 0; i < a.length; i++)
          {
            a[i] = dataIn.readShort();
          }
          
          return (a);
        }
        case (byte)24:
        {
          int[] a = new int[dataIn.readInt()];
          
          for (int i = 0; i < a.length; i++)
          {
            a[i] = dataIn.readInt();
          }
          
          return (a);
        }
        case (byte)25:
        {
          long[] a = new long[dataIn.readInt()];
          
          for (int i = 0; i < a.length; i++)
          {
            a[i] = dataIn.readLong();
          }
          
          return (a);
        }
        case (byte)26:
        {
          float[] a = new float[dataIn.readInt()];
          
          for (int i = 0; i < a.length; i++)
          {
            a[i] = dataIn.readFloat();
          }
          
          return (a);
        }
        case (byte)27:
        {
          double[] a = new double[dataIn.readInt()];
          
          for (int i = 0; i < a.length; i++)
          {
            a[i] = dataIn.readDouble();
          }
          
          return (a);
        }
        case (byte)28:
        {
          char[] a = new char[dataIn.readInt()];
          
          for (int i = 0; i < a.length; i++)
          {
            a[i] = dataIn.readChar();
          }
          
          return (a);
        }
        case (byte)29:
        {
          boolean[] a = new boolean[dataIn.readInt()];
          
          for (int i = 0; i < a.length; i++)
          {
            a[i] = dataIn.readBoolean();
          }
          
          return (a);
        }
        default :
        {
          // A code outside 0 to 29 means the stream does not follow this layout.
          throw new IOException("Unknown type: " + tc);
        }
      }
    }
  }
}
