/*
 * Serializes a string-keyed table of byte values into one length-prefixed binary block. put stores
 * each value as UTF-8 bytes. serialize first writes each entry into its own buffer, so the total
 * length is known before the header is written. Entries come out in the Hashtable's enumeration
 * order.
 */
package app.speech.codec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ParamSerializer {
    public Hashtable<String, byte[]> params = new Hashtable<>();

    public byte[] serialize() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dbuff = new DataOutputStream(baos);
            Vector<byte[]> blocks = new Vector<>();
            Enumeration<String> keys = this.params.keys();
            // Summed entry sizes. An entry with key "a" and value "b" takes 2+1+2+1 = 6 bytes.
            int size = 0;
            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                byte[] buffer = this.params.get(key);
                ByteArrayOutputStream tbaos = new ByteArrayOutputStream();
                DataOutputStream dtbuff = new DataOutputStream(tbaos);
                byte[] keyBytes = key.getBytes("utf8");
                dtbuff.writeShort(keyBytes.length);
                dtbuff.write(keyBytes);
                dtbuff.writeShort(buffer.length);
                dtbuff.write(buffer);
                byte[] bufferIn = tbaos.toByteArray();
                blocks.addElement(bufferIn);
                dtbuff.close();
                tbaos.close();
                size += bufferIn.length;
            }
            // The header length counts the 2-byte entry count plus all entries but not itself. For
            // that one-entry example it writes 8, and the whole output is 4+2+6 = 12 bytes.
            dbuff.writeInt(size + 2);
            dbuff.writeShort(this.params.size());
            Enumeration<byte[]> e = blocks.elements();
            while (e.hasMoreElements()) {
                dbuff.write(e.nextElement());
            }
            return baos.toByteArray();
        } catch (Throwable th) {
            // Any failure, including a null value's NullPointerException, propagates unchanged
            // rather than being wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the key's previous bytes, or null if it had none. It also returns null, storing
     * nothing, when encoding fails or value is null.
     */
    public Object put(String key, String value) {
        try {
            return this.params.put(key, value.getBytes("utf8"));
        } catch (Exception e) {
            return null;
        }
    }

    // rethrows the original exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
