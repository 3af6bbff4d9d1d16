/**
 * Cipher parameters holding their own copy of a byte range. Both constructors copy the given range
 * into a new array. getData returns that internal array itself.
 */
public class ByteArrayData implements CipherParameters {

    
   private byte[] data;
   
   public ByteArrayData(byte[] data){
       this(data,0,data.length);
   }

    public ByteArrayData(byte[] data, int offset, int length){
 
        this.data = new byte[length];
        System.arraycopy(data,offset,this.data,0,length);
    }
    
    public byte[] getData(){
        return this.data;
    }
}
