/*
 * Holds one static, shared, mutable list of PrivacyListener instances, which starts empty.
 */
package e.e.b.h.privacy;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    public static List<PrivacyListener> listeners = new ArrayList<>();
}
