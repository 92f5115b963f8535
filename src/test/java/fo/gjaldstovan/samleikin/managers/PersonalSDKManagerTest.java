/*
 * Checks how PersonalSDKManager picks the profile and key that answer an AUTH request. The
 * expected pick is the first profile, in map order, whose key list is non-empty, together with
 * that list's first key. Requests and keys are proxies that answer one method each, so any other
 * call the manager makes fails the test.
 */
package fo.gjaldstovan.samleikin.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syralix.personal.sdk.android.model.Key;
import com.syralix.personal.sdk.android.model.RequestAuthOrSign;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Which profile and key answer an AUTH request (the SDK-accept step of login, signing and approval). */
public class PersonalSDKManagerTest {

    @Test
    public void answersWithTheFirstProfileThatHoldsKeysAndItsFirstKey() {
        // The shared singleton is used as is, so no other state is set up.
        PersonalSDKManager manager = PersonalSDKManager.getInstance();
        Map<String, List<Key>> keys = new LinkedHashMap<>();
        // The empty profile comes first in the LinkedHashMap, so a manager that took the first
        // entry regardless of its keys would answer "profile-without-keys".
        keys.put("profile-without-keys", Collections.<Key>emptyList());
        keys.put("profile", Arrays.asList(key("key-1"), key("key-2")));

        assertTrue(manager.hasKeys(request(keys)));
        assertEquals("profile", manager.getPIdFromRequest(request(keys)));
        assertEquals("key-1", manager.getKeyIdFromRequest(request(keys)));

        keys.remove("profile");
        // Once only the empty profile remains, an empty list is expected to count as no keys.
        assertFalse(manager.hasKeys(request(keys)));
    }

    private static Key key(String id) {
        return fake(Key.class, "getId", id);
    }

    private static RequestAuthOrSign request(Map<String, List<Key>> keys) {
        return fake(RequestAuthOrSign.class, "getKeys", keys);
    }

    /** An instance of the SDK interface whose one method used here returns the given value. */
    private static <T> T fake(Class<T> type, String method, Object value) {
        // The handler matches by name only: every other call, including toString, equals and
        // hashCode, throws UnsupportedOperationException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, m, args) -> {
                    if (m.getName().equals(method)) return value;
                    throw new UnsupportedOperationException(m.getName());
                }));
    }
}
