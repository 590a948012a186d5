/*
 * Holds two byte array references; the arrays are stored as given, not copied.
 */
package app.util.bytes;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
