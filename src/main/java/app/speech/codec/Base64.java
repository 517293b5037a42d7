/*
 * Standard Base64 encoding using the alphabet A–Z, a–z, 0–9, '+', '/', with '=' padding. A static
 * initializer fills the 64-character alphabet and a 128-entry reverse table before any call.
 * encode turns each group of three input bytes into four 6-bit indices into that alphabet and pads
 * the last group.
 */
package app.speech.codec;

public class Base64 {
    public static char[] alphabet = new char[64];
    public static byte[] decodeTable;

    static {
        int i = 0;
        char itr = 'A';
        int idx = 0;
        while (itr <= 'Z') {
            alphabet[idx] = itr;
            itr = (char) (itr + 1);
            idx++;
        }
        char itr2 = 'a';
        while (itr2 <= 'z') {
            alphabet[idx] = itr2;
            itr2 = (char) (itr2 + 1);
            idx++;
        }
        char itr3 = '0';
        while (itr3 <= '9') {
            alphabet[idx] = itr3;
            itr3 = (char) (itr3 + 1);
            idx++;
        }
        // After 26 upper, 26 lower and 10 digits, idx is 62, so '+' lands at index 62 and '/' at
        // 63.
        int idx2 = idx + 1;
        alphabet[idx] = '+';
        alphabet[idx2] = '/';
        // The table covers all 128 ASCII codes. Characters outside the alphabet keep -1, and each
        // alphabet character maps back to its 6-bit index.
        decodeTable = new byte[128];
        int itr4 = 0;
        while (itr4 < decodeTable.length) {
            decodeTable[itr4] = -1;
            itr4++;
        }
        while (i < 64) {
            decodeTable[alphabet[i]] = (byte) i;
            i++;
        }
    }

    public static char[] encode(byte[] arrayIn) {
        // number of output characters before '=' padding
        int numSeptets = ((arrayIn.length * 4) + 2) / 3;
        // Output is always whole four-character groups; for example, 5 input bytes round up to 2
        // groups, giving 8 characters.
        int numTriplets = (arrayIn.length + 2) / 3;
        char[] buffer = new char[(numTriplets * 4)];
        int end = arrayIn.length;
        int sIdx = 0;
        int idx = 0;
        while (sIdx < end) {
            int byte0 = arrayIn[sIdx++] & 0xff;
            // Bytes past the end count as zero, so the trailing bits of a short last group are
            // zero-filled.
            int byte1 = sIdx < end ? arrayIn[sIdx++] & 0xff : 0;
            int byte2 = sIdx < end ? arrayIn[sIdx++] & 0xff : 0;
            int out0 = byte0 >>> 2;
            int out1 = ((byte0 & 3) << 4) | (byte1 >>> 4);
            int out2 = ((byte1 & 15) << 2) | (byte2 >>> 6);
            int out3 = byte2 & 63;
            buffer[idx++] = alphabet[out0];
            buffer[idx++] = alphabet[out1];
            // With 1 input byte, numSeptets is (4+2)/3 = 2, so slots 2 and 3 become '='. With 2
            // bytes it is 3, so only slot 3 is padding.
            buffer[idx] = idx < numSeptets ? alphabet[out2] : '=';
            idx++;
            buffer[idx] = idx < numSeptets ? alphabet[out3] : '=';
            idx++;
        }
        return buffer;
    }
}
