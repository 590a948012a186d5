package support.app.core.util;

/**
 * Address display helper of the collect detail rows.
 */
public class FileMd5Util {

    /**
     * Shortens a long chain address to its first and last 5 characters, e.g.
     * "0xabcdef0123456789" becomes "0xabc...56789" (the same form the Mine tab shows).
     */
    public static String maskAddress(String address) {
        return address.substring(0, 5) + "..." + address.substring(address.length() - 5);
    }
}
